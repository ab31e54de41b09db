/*
 * Declares the chat feature's three form-encoded POST endpoints as suspend Retrofit calls. Each
 * takes a prebuilt field map and returns HttpResultEntity with nullable data, which callers check
 * together with status.
 */
package app.avatar.chat

import cn.pelnevik.assistant.data.AvatarOptionResponse
import cn.pelnevik.assistant.data.ChatResponse
import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.http.HttpResultEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Stops Kotlin from writing wildcard generics into the Map parameters of the signatures that
 * Retrofit reads by reflection.
 */
@JvmSuppressWildcards
interface ChatApi {

    /**
     * 发送聊天消息内容
     * @param params 请求参数（content、session_id）
     */
    @FormUrlEncoded
    @POST("intelligentChat")
    suspend fun sendMessage(
        @FieldMap params: Map<String, Any>
    ): HttpResultEntity<MsgData?>

    /**
     * 获取聊天历史列表
     * @param params 请求参数（page_size、last_id）
     */
    @FormUrlEncoded
    @POST("getIntelligentChatHistory")
    suspend fun getChatHistory(
        @FieldMap params: Map<String, Any>
    ): HttpResultEntity<ChatResponse?>

    /**
     * 获取选项
     */
    @FormUrlEncoded
    @POST("getIntelligentChatPrompts")
    suspend fun getChatPrompts(
        @FieldMap params: Map<String, Any>
    ): HttpResultEntity<AvatarOptionResponse?>

}
