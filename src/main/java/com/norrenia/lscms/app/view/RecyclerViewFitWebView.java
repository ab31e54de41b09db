/*
 * A WebView that, on each touch event, asks its grandparent view not to intercept touches, so the
 * gesture reaches the page rather than an enclosing scrolling container.
 */
package com.norrenia.lscms.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class RecyclerViewFitWebView extends WebView {

    public float oldY;
    public float oldX;
    public float newX;
    public float newY;

    public RecyclerViewFitWebView(Context context) {
        super(context);
    }

    public RecyclerViewFitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The request is repeated on every event because a ViewGroup clears the flag at the start
        // and end of each gesture.
        getParent().getParent().requestDisallowInterceptTouchEvent(true);


        return super.onTouchEvent(event);
    }

}
