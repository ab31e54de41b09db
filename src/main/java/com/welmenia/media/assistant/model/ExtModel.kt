/*
 * Jump fields parsed from a voice message's ext JSON; any may be null.
 */
package com.welmenia.media.assistant.model

data class ExtModel(
    val jumpType: String?,
    val jumpContentType: String?,
    val jumpId: String?,
    val jumpUrl: String?,
    val jumpTitle: String?,
    val nodeName: String?
)
