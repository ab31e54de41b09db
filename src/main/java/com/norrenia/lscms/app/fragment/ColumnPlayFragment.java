package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.business.ColumnBasicListManager;

/**
 * A programme column's page (menu key "shows"), by its machine code.
 */
public class ColumnPlayFragment extends ColumnContentListFragment {

    public static ColumnPlayFragment newInstance(String machineCode) {
        return withColumn(new ColumnPlayFragment(),
                idOf(ColumnBasicListManager.getInstance().findColumnByMachine(machineCode)));
    }
}
