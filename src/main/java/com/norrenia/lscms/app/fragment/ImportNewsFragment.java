package com.norrenia.lscms.app.fragment;

/**
 * The important-news tabs: a column menu whose pages ask which tab is shown.
 */
public class ImportNewsFragment extends MenuColumnBasicFragment {

    /** The shown tab, -1 before the tabs are built. */
    public int getSelectIndex() {
        return pager == null ? -1 : pager.getCurrentItem();
    }
}
