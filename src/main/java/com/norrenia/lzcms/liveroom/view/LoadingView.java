/*
 * A frame holding one ProgressBar at its natural size, centred by gravity within whatever space
 * the frame is given.
 */
package com.norrenia.lzcms.liveroom.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner in the middle.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Activity activity) {
        super(activity);
        addView(new ProgressBar(activity), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
