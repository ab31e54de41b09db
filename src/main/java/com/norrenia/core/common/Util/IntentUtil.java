package com.norrenia.core.common.Util;

import android.content.Context;
import android.os.Bundle;

import com.norrenia.core.common.act.WhiteTopBarActivity;
import com.norrenia.lscms.app.fragment.ColumnContentListFragment;

public class IntentUtil {

    /** A user's page: the contents they wrote. */
    public static void gotoPersonHomeAct(Context context, long userId) {
        Bundle args = new Bundle();
        args.putLong("id", -1);
        args.putString("users", String.valueOf(userId));
        WhiteTopBarActivity.startAct(context, ColumnContentListFragment.class.getName(), "个人主页", "", args);
    }
}
