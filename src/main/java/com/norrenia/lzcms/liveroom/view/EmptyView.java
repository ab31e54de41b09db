/*
 * A full-size frame that switches between two child views, one for loading and one for when
 * loading is over. Each setter swaps its view in through replace, hidden, and loading() or
 * loadOver() then makes one view visible and hides the other. Either view may be unset, because
 * show skips nulls, so calling loading() before setLoadingView only hides the load-over view.
 */
package com.norrenia.lzcms.liveroom.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows either its loading view (loading()) or its load-over view (loadOver(): nothing to show,
 * often with a retry button).
 */
public class EmptyView extends FrameLayout {
    private View loadingView;
    private View loadOverView;

    public EmptyView(Context context) {
        super(context);
    }

    public static EmptyView newInstance(Context context) {
        EmptyView view = new EmptyView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void setLoadOverView(View view) {
        loadOverView = replace(loadOverView, view);
    }

    public void loading() {
        show(loadingView, loadOverView);
    }

    public void loadOver() {
        show(loadOverView, loadingView);
    }

    /**
     * Removing the previous view first keeps repeated setter calls from stacking children. The new
     * view starts GONE until loading() or loadOver() picks it.
     */
    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
        return view;
    }

    private static void show(View shown, View hidden) {
        if (shown != null) {
            shown.setVisibility(VISIBLE);
        }
        if (hidden != null) {
            hidden.setVisibility(GONE);
        }
    }
}
