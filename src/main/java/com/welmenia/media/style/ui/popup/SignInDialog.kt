package com.welmenia.media.style.ui.popup

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.welmenia.media.extensions.LOGIN_SUCCESS_EVENT
import com.welmenia.media.model.UserInfo
import com.welmenia.media.utils.UserSaved
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.UUID

/**
 * Stand-in for the sign-in service, which is not rebuilt: a dialog that asks for a name only
 * (no password, no server), keeps the user on this device and announces the sign-in on the
 * login bus.
 */
object SignInDialog {
    fun show(context: Context): AlertDialog {
        val name = EditText(context).apply { hint = "用户名" }
        return AlertDialog.Builder(context)
            .setTitle("登录")
            .setView(name)
            .setNegativeButton("取消", null)
            .setPositiveButton("登录") { _, _ -> signIn(name.text.toString().ifBlank { "用户" }) }
            .show()
    }

    /** Keeps [name] as the signed-in user with a new local token and announces it. */
    fun signIn(name: String): UserInfo {
        val user = UserInfo(UUID.nameUUIDFromBytes(name.toByteArray()).toString(), name, UUID.randomUUID().toString())
        UserSaved.saveUser(user)
        LiveEventBus.get(LOGIN_SUCCESS_EVENT, UserInfo::class.java).post(user)
        return user
    }
}
