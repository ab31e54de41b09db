/*
 * Serializable avatar text option with a hot flag, false by default.
 */
package cn.pelnevik.assistant.data

import cn.pelnevik.assistant.base.NoProguard
import java.io.Serializable

data class AvatarOption(
    var text: String,
    var is_hot: Boolean = false
) : Serializable, NoProguard
