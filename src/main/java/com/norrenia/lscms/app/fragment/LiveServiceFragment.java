package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * The live page (the column of the menu key "live"), opened from the column menu.
 */
public class LiveServiceFragment extends ColumnContentListFragment {

    @Override
    protected ColumnCmsEntry defaultColumn() {
        return ColumnBasicListManager.getInstance().findColumnByKey("live");
    }
}
