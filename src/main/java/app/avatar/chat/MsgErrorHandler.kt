package app.avatar.chat

import cn.pelnevik.assistant.data.MsgData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A thrown send failure becomes MsgData with error_code -1 and no message, so observers see every
 * failure through msgLiveData.
 */
class MsgErrorHandler(private val viewModel: AvatarHomeViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.msgLiveData.postValue(
            MsgData(
                error_code = -1
            )
        )
    }

}
