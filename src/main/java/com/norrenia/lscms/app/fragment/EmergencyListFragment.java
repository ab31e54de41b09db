package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * The headline news (the "ttzx" column), opened from a news list's headline bar.
 */
public class EmergencyListFragment extends ColumnContentListFragment {

    @Override
    protected ColumnCmsEntry defaultColumn() {
        return ColumnBasicListManager.getInstance().findColumnByMachine("ttzx");
    }
}
