package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.business.ColumnBasicListManager;

/**
 * A service column's page (menu key "bianmin" of another list type), by its machine code.
 */
public class LifeServicePlayFragment extends ColumnContentListFragment {

    public static LifeServicePlayFragment newInstance(String machineCode) {
        return withColumn(new LifeServicePlayFragment(),
                idOf(ColumnBasicListManager.getInstance().findColumnByMachine(machineCode)));
    }
}
