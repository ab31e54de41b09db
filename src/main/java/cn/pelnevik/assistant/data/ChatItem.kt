/*
 * One chat entry, marked as a question or an answer by type; ext may be null.
 */
package cn.pelnevik.assistant.data

import cn.pelnevik.assistant.base.NoProguard
import java.io.Serializable

data class ChatItem(
    val type: Int,
    val content: String,
    val answer_type: Int,
    val ext: String? = "",
    val question_id: Long = 0
) : Serializable, NoProguard {

    companion object {
        /**
         * These are the values used for type: 0 for a question, 1 for an answer.
         */
        const val TYPE_Q = 0
        const val TYPE_A = 1
    }
}
