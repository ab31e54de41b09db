package com.norrenia.lscms.app.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * The headline news (the "ttzx" column), opened from a news list's headline bar.
 */
public class EmergencyListFragment extends ColumnContentListFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            ColumnCmsEntry column = ColumnBasicListManager.getInstance().findColumnByMachine("ttzx");
            Bundle args = new Bundle();
            args.putLong("id", column == null ? -1 : column.getId());
            setArguments(args);
        }
    }
}
