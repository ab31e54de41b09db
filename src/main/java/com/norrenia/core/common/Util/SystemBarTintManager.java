package com.norrenia.core.common.Util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the system bars of an activity's window with one colour.
 */
public class SystemBarTintManager {
    private final Window window;
    private final int color;

    public SystemBarTintManager(Activity activity, int color) {
        this.window = activity.getWindow();
        this.color = color;
    }

    /** A tinted status bar is drawn by the window, so it is no longer translucent. */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);
        }
    }
}
