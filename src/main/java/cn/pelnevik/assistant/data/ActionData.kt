/*
 * Serializable description of a jump target: type, content type, id and URL, each empty by
 * default.
 */
package cn.pelnevik.assistant.data

import cn.pelnevik.assistant.base.NoProguard
import java.io.Serializable

data class ActionData(
    var jumpType: String = "",
    var jumpContentType: String = "",
    var jumpId: String = "",
    var jumpUrl: String = ""
) : Serializable, NoProguard
