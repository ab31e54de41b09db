package com.norrenia.lscms.app.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norrenia.core.common.act.WhiteTopBarActivity;

/**
 * A fragment, by class name, under a bar with the title of getTitleBundle.
 */
public class DzTopBarActivity extends WhiteTopBarActivity {

    /** The extras of a bar with this title; type is the bar's style (the one style here). */
    public static Bundle getTitleBundle(int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        return bundle;
    }

    public static void start(Activity activity, String fragmentClass, Intent intent) {
        intent.setClass(activity, DzTopBarActivity.class);
        intent.putExtra("fragment", fragmentClass);
        activity.startActivity(intent);
    }
}
