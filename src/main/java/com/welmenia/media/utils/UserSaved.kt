package com.welmenia.media.utils

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.welmenia.media.model.UserInfo

/**
 * The signed-in user, kept on this device (sign-in itself is a stand-in: see SignInDialog).
 */
object UserSaved {
    private const val PREFS = "user_saved"
    private val prefs get() = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getUser(): UserInfo? {
        val token = prefs.getString("token", "").orEmpty()
        if (token.isEmpty()) return null
        return UserInfo(prefs.getString("id", "").orEmpty(), prefs.getString("name", "").orEmpty(), token)
    }

    fun saveUser(user: UserInfo) {
        prefs.edit().putString("id", user.id).putString("name", user.name).putString("token", user.token).apply()
    }

    fun isLogin(): Boolean = getUser() != null

    /** The signed-in user's token, "" when signed out. */
    fun getBaseToken(): String = getUser()?.token.orEmpty()
}
