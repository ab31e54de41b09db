/*
 * Sends one chat message on the IO dispatcher and reports the outcome through msgLiveData.
 * Exceptions from the call are not caught here; they propagate from await to the caller's
 * coroutine.
 */
package app.avatar.chat

import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.http.HttpUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun sendMessageRequest(
    scope: CoroutineScope,
    viewModel: AvatarHomeViewModel,
    content: String,
    sessionId: String
) {
    val msgEntity = scope.async(Dispatchers.IO) {
        viewModel.api.sendMessage(
            HttpUtil.getInstance().buildRequestMap(
                HashMap<String, Any>().apply {
                    this["content"] = content
                    // An empty sessionId leaves the session_id field out rather than sending a
                    // blank value.
                    if (sessionId.isNotEmpty()) {
                        this["session_id"] = sessionId
                    }
                }
            )
        )
    }.await()

    if (msgEntity.data != null && msgEntity.status == 0) {
        viewModel.msgLiveData.postValue(msgEntity.data)
    } else {
        // Status 506 is kept as error_code and any other failure becomes -1; for example, status 0
        // with null data gives -1.
        viewModel.msgLiveData.postValue(
            MsgData(
                error_code = if (msgEntity.status == 506) msgEntity.status else -1,
                error_message = msgEntity.message ?: ""
            )
        )
    }
}
