/*
 * Keeps the tap listener for banner subclasses, which report the position of the tapped page.
 */
package com.norrenia.core.common.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner: pages that the user can tap.
 */
public abstract class BaseBanner extends FrameLayout {
    /**
     * This is null until it is set, so subclasses check it before calling it.
     */
    protected OnItemClickL onItemClickL;

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
