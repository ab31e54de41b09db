package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * The emergency broadcasts (the "yingji" column), opened from a news list's emergency bar.
 */
public class EmengyMulityFragment extends ColumnContentListFragment {

    @Override
    protected ColumnCmsEntry defaultColumn() {
        return ColumnBasicListManager.getInstance().findColumnByMachine("yingji");
    }
}
