/*
 * Shows one web page in a WebView built in code, loading the URL from the
 * "BaseAndroidWebFragment_web_url" argument, or an empty string when that key is absent.
 */
package com.norrenia.lscms.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A web page (an ad's, a vote's): the URL of the argument "BaseAndroidWebFragment_web_url".
 */
public class NewsWebVoteFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView web = new WebView(requireContext());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web.setWebViewClient(new WebViewClient());
        // requireArguments throws when the page was made without arguments.
        web.loadUrl(requireArguments().getString("BaseAndroidWebFragment_web_url", ""));
        return web;
    }
}
