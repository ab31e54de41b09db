package com.norrenia.lscms.app.fragment;

import android.os.Bundle;

/**
 * A radio column's page (menu key "radio"), by its column id. This plain list does not use the
 * caller's index (0).
 */
public class LiveRadioFragment extends ColumnContentListFragment {

    public static LiveRadioFragment newInstance(long columnId, int index) {
        LiveRadioFragment fragment = new LiveRadioFragment();
        Bundle args = new Bundle();
        args.putLong("id", columnId);
        fragment.setArguments(args);
        return fragment;
    }
}
