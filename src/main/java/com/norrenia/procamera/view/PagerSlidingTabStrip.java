/*
 * Builds one TextView tab per adapter page inside a horizontally scrolling LinearLayout and keeps
 * the tabs in step with a ViewPager. setViewPager listens for page changes, rebuilds the tabs,
 * reapplies the mode and colours the current tab. select recolours all tabs and invalidates the
 * strip, so onDraw repaints the underline under the pager's current tab. Changes to colour and
 * height show up on the next select or draw.
 */
package com.norrenia.procamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tabs of a ViewPager, one text per page title: a tap selects the page, the selected tab has
 * its own text colour and a line under it. Mode 0 scrolls tabs of their own width; mode 1
 * shares the width among them.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private int textColor = Color.parseColor("#FF666666");
    private int selectedTextColor = Color.parseColor("#FFFC5D14");
    private int indicatorHeight;
    private int tabMode;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, and without this the underline would never be
        // painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Sets the default underline thickness to 2dp in pixels, e.g. 6px at density 3.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Tabs are rebuilt from scratch, so a later call replaces the old tabs instead of adding
        // to them. With no adapter, the strip stays empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(dp(12), 0, dp(12), 0);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab);
        }
        // New tabs come with default params, so the stored mode is reapplied to give them weights
        // or wrapped widths.
        setTabMode(tabMode);
        select(pager.getCurrentItem());
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColor = normalColor;
        selectedTextColor = selectedColor;
        if (pager != null) {
            select(pager.getCurrentItem());
        }
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setTabMode(int mode) {
        tabMode = mode;
        // In mode 1, fillViewport stretches the container to the strip's width, and weight 1 on
        // each zero-width tab splits that width evenly, e.g. 360px among 4 tabs gives 90px each.
        // Any other value scrolls.
        setFillViewport(mode == 1);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(mode == 1
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Only the tab at position gets the selected colour. A position with no tab, such as -1,
     * leaves every tab in the normal colour.
     */
    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = pager == null ? null : tabsContainer.getChildAt(pager.getCurrentItem());
        if (tab != null && indicatorHeight > 0) {
            indicatorPaint.setColor(selectedTextColor);
            // The bar spans the tab's edges in container coordinates and sits indicatorHeight
            // pixels tall along the strip's bottom.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * Truncates to whole pixels, e.g. 12dp at density 2.75 gives 33px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
