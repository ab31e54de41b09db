package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * The readers' shots (the column of the menu key "paike"), opened from the column menu.
 */
public class AcvityMulityFragment2 extends ColumnContentListFragment {

    @Override
    protected ColumnCmsEntry defaultColumn() {
        return ColumnBasicListManager.getInstance().findColumnByKey("paike");
    }
}
