/*
 * Holds one reply message with its session, record id and error fields, and turns its optional ext
 * JSON text into a ChannelEntity on demand through Gson.
 */
package cn.pelnevik.assistant.data

import cn.pelnevik.assistant.base.NoProguard
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class MsgData (
    val content: String = "",
    var answer_type: Int = 0,
    val session_id: String = "",
    var ext: String? = "",
    val question_record_id: Long = 0,
    val error_code: Int = 0,
    val error_message: String = ""
): Serializable, NoProguard {
    companion object {
        const val GREETING = 0
        const val COMMON_SEARCH = 1
        const val ASK_FOR_NEWS_REC = 2
        const val GET_WEATHER = 3
        const val CHANNEL = 4
        const val LOCAL_NEWS = 5
        const val E_NEWSPAPER = 6
        const val MORE_SERVICE = 7
        const val MY_TAB = 8
        const val ADVISE_TAB = 9
        const val SCORE_TASK = 10
        const val CIRCLE_TAB = 11
        const val NEWS_DETAIL = 1000
    }

    fun getChannelData(): ChannelEntity {
        // A null or empty ext gives a fresh default ChannelEntity, so no parsing is attempted.
        return if (ext.isNullOrEmpty()) {
            ChannelEntity()
        } else {
            // Any other ext text is parsed as JSON, and malformed text makes Gson throw rather
            // than fall back to the default.
            Gson().fromJson(ext, object : TypeToken<ChannelEntity>(){}.type)
        }
    }
}
