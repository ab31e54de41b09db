package com.welmenia.media.style.ui.popup

import android.content.Context
import com.welmenia.media.utils.UserSaved

/** Runs [block] when signed in; otherwise asks the user to sign in first. */
fun withLogin(context: Context, block: () -> Unit) {
    if (UserSaved.isLogin()) {
        block()
    } else {
        SignInDialog.show(context)
    }
}
