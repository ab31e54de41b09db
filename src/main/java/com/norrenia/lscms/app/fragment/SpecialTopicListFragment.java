package com.norrenia.lscms.app.fragment;

import android.os.Bundle;

/**
 * The special topics (menu key "zhuanti"), by the column's id.
 */
public class SpecialTopicListFragment extends ColumnContentListFragment {

    public static SpecialTopicListFragment newInstance(long columnId) {
        SpecialTopicListFragment fragment = new SpecialTopicListFragment();
        Bundle args = new Bundle();
        args.putLong("id", columnId);
        fragment.setArguments(args);
        return fragment;
    }
}
