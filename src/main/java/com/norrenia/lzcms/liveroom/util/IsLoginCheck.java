package com.norrenia.lzcms.liveroom.util;

import android.content.Context;

import com.welmenia.media.style.ui.popup.SignInDialog;
import com.welmenia.media.utils.UserSaved;

/**
 * Checks the host's sign-in before an action that needs a user.
 */
public class IsLoginCheck {
    private final Context context;

    public IsLoginCheck(Context context) {
        this.context = context;
    }

    /** True when signed in; otherwise asks the user to sign in and gives false. */
    public boolean checkLogin() {
        if (UserSaved.INSTANCE.isLogin()) {
            return true;
        }
        SignInDialog.INSTANCE.show(context);
        return false;
    }
}
