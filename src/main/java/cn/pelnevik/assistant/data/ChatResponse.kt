/*
 * A page of chat items with last_id and error fields; last_id has no default, so callers must pass
 * it.
 */
package cn.pelnevik.assistant.data

import cn.pelnevik.assistant.base.NoProguard
import java.io.Serializable

data class ChatResponse(
    val list: MutableList<ChatItem> = mutableListOf(),
    val last_id: Long,
    val error_code: Int = 0,
    val error_message: String = "",
    var is_load_more: Boolean = false  //是否是加载更多
) : Serializable, NoProguard
