@file:JvmName("IntGetDp")

package cn.pelnevik.assistant.base.ext

/** The extension form of [getDp]. */
fun Int.getDp(): Int = getDp(this)
