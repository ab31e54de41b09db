package com.norrenia.lscms.app.fragment;

/**
 * A radio column's page (menu key "radio"), by its column id. This plain list does not use the
 * caller's index (0).
 */
public class LiveRadioFragment extends ColumnContentListFragment {

    public static LiveRadioFragment newInstance(long columnId, int index) {
        return withColumn(new LiveRadioFragment(), columnId);
    }
}
