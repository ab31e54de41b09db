package com.norrenia.pullrefresh;

import android.content.Context;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The pull layout of BasePullRefreshFragment: ultra-ptr's classic layout (header "pull to
 * refresh") around one content view given in code.
 */
public class PullRefreshLayout extends PtrClassicFrameLayout {

    public PullRefreshLayout(Context context, View content) {
        super(context);
        addView(content);
        // ultra-ptr finds its header and content when inflated; here they are added in code
        onFinishInflate();
    }

    /** Shows the header refreshing and begins a refresh; keepHeader keeps it open until done. */
    public void autoRefresh(boolean atOnce, boolean keepHeader) {
        setKeepHeaderWhenRefresh(keepHeader);
        autoRefresh(atOnce);
    }
}
