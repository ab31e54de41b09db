package cn.pelnevik.assistant.base.ext

/** dp to px, as [dp]. */
fun getDp(value: Int): Int = value.dp
