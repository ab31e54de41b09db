/*
 * Requests chat prompt options on the IO dispatcher and waits for them, then posts either the
 * response data or an error-only AvatarOptionResponse to the view model's optionsLiveData.
 */
package app.avatar.chat

import cn.pelnevik.assistant.data.AvatarOptionResponse
import cn.pelnevik.assistant.http.HttpResultEntity
import cn.pelnevik.assistant.http.HttpUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 拉取机器人选项，结果 postValue 到 viewModel.optionsLiveData。
 */
internal class AvatarOptionFetcher(private val viewModel: AvatarHomeViewModel) {
    suspend fun fetch(scope: CoroutineScope) {
        val res = scope.async(Dispatchers.IO) {
            viewModel.api.getChatPrompts(HttpUtil.getInstance().buildRequestMap<Any>(hashMapOf()))
        }.await()
        if (res.data != null && res.status == 0) {
            viewModel.optionsLiveData.postValue(res.data)
        } else {
            // A nonzero status becomes the error code, status 0 with null data becomes -1, and a
            // null message becomes an empty string.
            viewModel.optionsLiveData.postValue(AvatarOptionResponse(error_code = if (res.status != 0) res.status else -1, error_message = res.message ?: ""))
        }
    }
}
