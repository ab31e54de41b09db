/*
 * Loads paged chat history over HTTP and hands results to the screen through three LiveData
 * fields. loadChatHistory runs the Retrofit call on the IO dispatcher inside viewModelScope. It
 * then posts an AvatarHomeResponse to chatLiveData for a success, for a server error, or, through
 * ChatErrorHandler, for a thrown exception. The ChatApi behind api is created on first use and is
 * shared with sendMessageRequest.
 */
package app.avatar.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.pelnevik.assistant.data.AvatarOptionResponse
import cn.pelnevik.assistant.data.ChatResponse
import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.http.HttpUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AvatarHomeViewModel : ViewModel() {
    // 即时通讯相关数据返回livedata
    val optionsLiveData = MutableLiveData<AvatarOptionResponse?>()
    val chatLiveData = MutableLiveData<AvatarHomeResponse?>()
    val msgLiveData = MutableLiveData<MsgData?>()


    /**
     * 获取历史消息列表
     * @param lastId 上一页item的last_id
     */
    fun loadChatHistory(lastId: Long) {
        // The handler catches exceptions from the request, such as network failures, so
        // chatLiveData still receives an error value.
        viewModelScope.launch(ChatErrorHandler(this, lastId)) {
            val entity = async(Dispatchers.IO) {
                api.getChatHistory(
                    HttpUtil.getInstance().buildRequestMap(
                        hashMapOf(
                            "page_size" to 20L,
                            "last_id" to lastId
                        )
                    )
                )
            }.await()

            // Success needs both non-null data and status 0. For example, lastId 0 asks for the
            // first page of 20 and gives is_load_more false, while any other id gives true.
            if (entity.data != null && entity.status == 0) {
                chatLiveData.postValue(
                    AvatarHomeResponse(
                        chatResponse = entity.data,
                        is_load_more = lastId != 0L
                    )
                )

            } else {
                chatLiveData.postValue(
                    AvatarHomeResponse(
                        error_code = -1,
                        error_message = entity.message,
                        is_load_more = lastId != 0L
                    )
                )
            }

        }
    }

    /**
     * Turns an uncaught exception into an error_code -1 response with an empty message. It keeps
     * the same is_load_more, so observers can tell a failed first load from a failed page.
     */
    private class ChatErrorHandler(
        private val viewModel: AvatarHomeViewModel,
        private val lastId: Long
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.chatLiveData.postValue(
                AvatarHomeResponse(
                    error_code = -1,
                    is_load_more = lastId != 0L
                )
            )
        }
    }

    data class AvatarHomeResponse(
        //返回的bean
        val chatResponse: ChatResponse? = null,
        //错误相关
        val error_code: Int = 0,
        val error_message: String = "",
        //是否是 加载历史/更多 的数据请求
        var is_load_more: Boolean = false
    )

    /**
     * Built once, on first access, from HttpUtil's Retrofit instance; internal so
     * sendMessageRequest can call it.
     */
    internal val api by lazy(ApiCreator.instance)

    private class ApiCreator : () -> ChatApi {
        override fun invoke(): ChatApi {
            return HttpUtil.getInstance().retrofit.create(ChatApi::class.java)
        }

        companion object {
            val instance = ApiCreator()
        }
    }
}
