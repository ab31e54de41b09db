package com.norrenia.lscms.app.fragment;

import android.os.Bundle;

import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * A news column's list (menu key "juzhen", and the 南充号 tab of that key), for the column given.
 */
public class NewsTwoListFragment extends ColumnContentListFragment {

    public static NewsTwoListFragment newInstance(ColumnCmsEntry column) {
        NewsTwoListFragment fragment = new NewsTwoListFragment();
        Bundle args = new Bundle();
        args.putLong("id", column.getId());
        fragment.setArguments(args);
        return fragment;
    }
}
