package com.norrenia.lscms.app.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norrenia.lscms.app.business.ColumnBasicListManager;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

/**
 * The live TV page (the column of the menu key "livetv"), opened from the column menu.
 */
public class LiveVideoTabFragment extends ColumnContentListFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            ColumnCmsEntry column = ColumnBasicListManager.getInstance().findColumnByKey("livetv");
            Bundle args = new Bundle();
            args.putLong("id", column == null ? -1 : column.getId());
            setArguments(args);
        }
    }
}
