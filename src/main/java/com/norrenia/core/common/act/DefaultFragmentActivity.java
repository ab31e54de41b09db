package com.norrenia.core.common.act;

import android.content.Context;

/**
 * Opens a fragment, by class name, on a screen of its own (WhiteTopBarActivity without a title).
 */
public class DefaultFragmentActivity {

    public static void start(Context context, String fragmentClass) {
        WhiteTopBarActivity.startAct(context, fragmentClass, "", "");
    }
}
