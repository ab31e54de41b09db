package com.norrenia.lscms.app.fragment;

import android.os.Bundle;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * A service column's page (menu key "bianmin" of another list type), by its machine code.
 */
public class LifeServicePlayFragment extends ColumnContentListFragment {

    public static LifeServicePlayFragment newInstance(String machineCode) {
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findColumnByMachine(machineCode);
        LifeServicePlayFragment fragment = new LifeServicePlayFragment();
        Bundle args = new Bundle();
        args.putLong("id", column == null ? -1 : column.getId());
        fragment.setArguments(args);
        return fragment;
    }
}
