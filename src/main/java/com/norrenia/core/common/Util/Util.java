package com.norrenia.core.common.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.norrenia.lscms.app.R;

public class Util {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Makes the status bar translucent, so the window draws under it. The returned manager tints
     * the bars with color once they are enabled on it.
     */
    public static SystemBarTintManager applyKitKatTranslucency(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return new SystemBarTintManager(activity, color);
    }

    /** Loads a thumbnail, centre-cropped, with the default image while loading and on failure. */
    public static void LoadThumebImage(ImageView view, String url, RequestListener<Drawable> listener) {
        Glide.with(view.getContext()).load(url).centerCrop()
                .placeholder(R.drawable.glide_default_image).error(R.drawable.glide_default_image)
                .listener(listener).into(view);
    }

    /** Loads an image that may be an animated GIF (Glide plays it). */
    public static void LoadImagGif(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
