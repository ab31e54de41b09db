package com.norrenia.lscms.app.fragment;

import android.os.Bundle;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * A programme column's page (menu key "shows"), by its machine code.
 */
public class ColumnPlayFragment extends ColumnContentListFragment {

    public static ColumnPlayFragment newInstance(String machineCode) {
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findColumnByMachine(machineCode);
        ColumnPlayFragment fragment = new ColumnPlayFragment();
        Bundle args = new Bundle();
        args.putLong("id", column == null ? -1 : column.getId());
        fragment.setArguments(args);
        return fragment;
    }
}
