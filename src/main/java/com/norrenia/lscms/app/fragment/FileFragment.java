package com.norrenia.lscms.app.fragment;

import androidx.fragment.app.Fragment;

/**
 * The add-video page of the column menu's add button. The menu never sets that button, so nothing
 * opens this page; it shows nothing.
 */
public class FileFragment extends Fragment {
}
