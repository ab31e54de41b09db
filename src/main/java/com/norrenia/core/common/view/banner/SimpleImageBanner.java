/*
 * Builds a ViewPager with one image per BannerItem, a title and a row of dots. setSource rebuilds
 * the dots and the adapter, then shows page 0. The page-change listener keeps the title and dots
 * in step with the pager. A Runnable on the main-thread Handler advances the page and reposts
 * itself. Detaching from the window removes it. The adapter, the timer and showPage all read the
 * same items list, so setSource replaces it for all three.
 */
package com.norrenia.core.common.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.norrenia.lscms.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of images with the shown page's title and a dot per page. Once startScroll is called
 * it turns to the next page after delay seconds, then every period seconds.
 */
public class SimpleImageBanner extends BaseBanner {
    private final ViewPager pager;
    private final TextView title;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With an empty list the page is left alone, but the Runnable still reposts, so the
            // loop keeps running.
            if (!items.isEmpty()) {
                // Wraps around: with 3 pages, page 2 becomes (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            }
            // Reposting from inside run is what makes the turn repeat; period is in seconds, so 5
            // gives 5000 ms.
            handler.postDelayed(this, period * 1000);
        }
    };
    private List<BannerItem> items = new ArrayList<>();
    private int indicatorSelectColor = Color.WHITE;
    private long delay = 5;
    private long period = 5;

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_simple_image_banner, this);
        pager = findViewById(R.id.banner_pager);
        title = findViewById(R.id.banner_title);
        dots = findViewById(R.id.banner_dots);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setIndicatorSelectColor(int color) {
        indicatorSelectColor = color;
    }

    public void setDelay(long seconds) {
        delay = seconds;
    }

    public void setPeriod(long seconds) {
        period = seconds;
    }

    public SimpleImageBanner setSource(List<BannerItem> items) {
        this.items = items;
        dots.removeAllViews();
        // Makes one dot per item, 6 dp square with half that as its left margin. For example, at
        // density 2 the size is 12 px and the margin is 6 px. The dots stay blank until showPage
        // colours them.
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            dots.addView(dot, params);
        }
        // Each call makes a new adapter; pages are plain ImageViews, created on demand and removed
        // in destroyItem.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return SimpleImageBanner.this.items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(SimpleImageBanner.this.items.get(position).imgUrl)
                        .placeholder(R.drawable.glide_default_image).into(image);
                image.setOnClickListener(v -> {
                    if (onItemClickL != null) {
                        // position is captured when the page is created, so each image reports its
                        // own index.
                        onItemClickL.onItemClick(position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Colours the dots and sets the title for the first page directly.
        showPage(0);
        return this;
    }

    public void startScroll() {
        // Removing the Runnable first leaves only one pending turn, so calling this twice does not
        // speed up the turns.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delay * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the loop once the view leaves the window; startScroll must be called again to
        // resume.
        handler.removeCallbacks(turn);
    }

    private void showPage(int position) {
        // A position past the end of the list shows an empty title.
        title.setText(position < items.size() ? items.get(position).title : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot gets indicatorSelectColor and the others half-transparent white
            // (alpha 0x80). A new colour set through setIndicatorSelectColor therefore shows only
            // on the next page shown.
            dot.setColor(i == position ? indicatorSelectColor : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(dot);
        }
    }
}
