/*
 * Mutable serializable message holding nullable text and a loading flag that defaults to off.
 */
package cn.pelnevik.assistant.msg

import cn.pelnevik.assistant.base.NoProguard
import java.io.Serializable

class AvatarMsg(content: String?, showLoading: Boolean = false) : Serializable, NoProguard {

    var content: String? = content

    var showLoading: Boolean = showLoading
}
