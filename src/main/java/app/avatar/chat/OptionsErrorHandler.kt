package app.avatar.chat

import cn.pelnevik.assistant.data.AvatarOptionResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A thrown options failure becomes AvatarOptionResponse with error_code -1, so observers of
 * optionsLiveData always get a value.
 */
class OptionsErrorHandler(private val viewModel: AvatarHomeViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.optionsLiveData.postValue(
            AvatarOptionResponse(
                error_code = -1
            )
        )
    }

}
