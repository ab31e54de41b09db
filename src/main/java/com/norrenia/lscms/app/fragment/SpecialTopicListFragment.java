package com.norrenia.lscms.app.fragment;

/**
 * The special topics (menu key "zhuanti"), by the column's id.
 */
public class SpecialTopicListFragment extends ColumnContentListFragment {

    public static SpecialTopicListFragment newInstance(long columnId) {
        return withColumn(new SpecialTopicListFragment(), columnId);
    }
}
