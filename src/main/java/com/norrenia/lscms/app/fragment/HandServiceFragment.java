package com.norrenia.lscms.app.fragment;

import com.norrenia.lscms.app.business.ColumnBasicListManager;

/**
 * A service column's list (menu key "bianmin", list type "normal"; the 南充号 tabs other than
 * "juzhen"), by its machine code.
 */
public class HandServiceFragment extends ColumnContentListFragment {

    public static HandServiceFragment newInstance(String machineCode) {
        return withColumn(new HandServiceFragment(),
                idOf(ColumnBasicListManager.getInstance().findColumnByMachine(machineCode)));
    }
}
