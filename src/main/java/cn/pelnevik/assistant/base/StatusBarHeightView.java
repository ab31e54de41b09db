/*
 * Sizes a RelativeLayout from the platform status bar height. init, run from every constructor,
 * reads the system dimension status_bar_height, keeps 0 before KitKat or when
 * StatusBarUtils.isStatusBarEnabled() is false, and reads use_type from XML, defaulting to 0. With
 * type 0 onMeasure fixes the height at that value, with type 1 it is only the minimum height, and
 * other values measure normally.
 */
package cn.pelnevik.assistant.base;

import app.ui.StatusBarUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.pelnevik.assistant.R;

/**
 * 沉浸式状态栏的占位view.
 */
public class StatusBarHeightView extends RelativeLayout {

    public int statusBarHeight;
    public int type;

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        // getIdentifier returns 0 when the dimension is absent, leaving statusBarHeight at its
        // default 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        if (!StatusBarUtils.isStatusBarEnabled()) {
            statusBarHeight = 0;
        }
        if (attrs != null) {
            TypedArray typed = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            type = typed.getInt(R.styleable.StatusBarHeightView_use_type, 0);
            typed.recycle();
        }
        if (type == 1) {
            setMinimumHeight(statusBarHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are not measured in this branch; width follows the spec and height is exactly
        // statusBarHeight whatever the content.
        if (type == 0) {
            setMeasuredDimension(
                    RelativeLayout.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
