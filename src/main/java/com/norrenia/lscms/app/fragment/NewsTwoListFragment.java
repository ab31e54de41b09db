package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * A news column's list (menu key "juzhen", and the 南充号 tab of that key), for the column given.
 */
public class NewsTwoListFragment extends ColumnContentListFragment {

    public static NewsTwoListFragment newInstance(ColumnCmsEntry column) {
        return withColumn(new NewsTwoListFragment(), column.getId());
    }
}
