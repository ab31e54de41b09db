/*
 * Avatar options reply with an image, an option list, an AI head image, an error code (0 by
 * default) and an error message.
 */
package cn.pelnevik.assistant.data

import cn.pelnevik.assistant.base.NoProguard
import java.io.Serializable

data class AvatarOptionResponse(
    val image: String = "",
    val list: MutableList<AvatarOption> = mutableListOf(),
    val ai_head_image: String = "",
    val error_code: Int = 0,
    val error_message: String = ""
) : Serializable, NoProguard
