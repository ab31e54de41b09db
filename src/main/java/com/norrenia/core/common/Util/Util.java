package com.norrenia.core.common.Util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class Util {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Makes the status bar translucent, so the window draws under it. The returned manager tints
     * the bars with color once they are enabled on it.
     */
    public static SystemBarTintManager applyKitKatTranslucency(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return new SystemBarTintManager(activity, color);
    }
}
