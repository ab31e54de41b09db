package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * The live TV page (the column of the menu key "livetv"), opened from the column menu.
 */
public class LiveVideoTabFragment extends ColumnContentListFragment {

    @Override
    protected ColumnCmsEntry defaultColumn() {
        return ColumnBasicListManager.getInstance().findColumnByKey("livetv");
    }
}
