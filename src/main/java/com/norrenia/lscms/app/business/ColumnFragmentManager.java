package com.norrenia.lscms.app.business;

import com.norrenia.lscms.app.model.ColumnCmsEntry;
import com.norrenia.lscms.app.model.ScrollItem;

/**
 * The pages of a column's sub columns.
 */
public class ColumnFragmentManager {
    private static final ColumnFragmentManager INSTANCE = new ColumnFragmentManager();

    public static ColumnFragmentManager getInstance() {
        return INSTANCE;
    }

    /** The page of the sub column at this position: as ColumnBasicListManager.createScrollItem. */
    public ScrollItem getScrollItemByCategory(ColumnCmsEntry entry, int position) {
        return ColumnBasicListManager.getInstance().createScrollItem(entry);
    }
}
