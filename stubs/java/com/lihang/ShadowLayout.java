/*
 * Stand-in for com.github.lihangleo2:ShadowLayout (served only by JitPack, which is not reachable
 * here): a FrameLayout drawn as a white rounded card with a soft grey edge. No attribute of the
 * library is read.
 */
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        card.setStroke(Math.max(1, Math.round(density)), Color.argb(40, 0, 0, 0));
        setBackground(card);
        setElevation(3 * density);
    }
}
