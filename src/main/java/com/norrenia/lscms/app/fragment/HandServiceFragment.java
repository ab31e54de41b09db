package com.norrenia.lscms.app.fragment;

import android.os.Bundle;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * A service column's list (menu key "bianmin", list type "normal"; the 南充号 tabs other than "juzhen"), by its machine code.
 */
public class HandServiceFragment extends ColumnContentListFragment {

    public static HandServiceFragment newInstance(String machineCode) {
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findColumnByMachine(machineCode);
        HandServiceFragment fragment = new HandServiceFragment();
        Bundle args = new Bundle();
        args.putLong("id", column == null ? -1 : column.getId());
        fragment.setArguments(args);
        return fragment;
    }
}
