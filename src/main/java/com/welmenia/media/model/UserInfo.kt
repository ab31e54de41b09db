package com.welmenia.media.model

/** The signed-in user. */
data class UserInfo(
    val id: String,
    val name: String,
    val token: String,
)
