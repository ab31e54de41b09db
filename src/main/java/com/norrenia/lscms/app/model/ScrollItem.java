package com.norrenia.lscms.app.model;

import androidx.fragment.app.Fragment;

/**
 * A column's page: its title and its fragment (null when the column has none).
 */
public class ScrollItem {
    private final String title;
    private final Fragment fragment;

    public ScrollItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getItemTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** A page of the quick-entry row. */
    public static class ScrollItemEx {
    }
}
