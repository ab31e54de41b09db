package com.norrenia.lscms.app.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.norrenia.core.CoreApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class UtilHelp {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether today is one of the days of mourning set in the settings (heavy_days). */
    public static boolean isHeavyTime() {
        String today = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
        return Arrays.asList(CoreApp.setting("heavy_days").split(",")).contains(today);
    }

    /** Loads url into view, errorRes while loading and when it fails. */
    public static void LoadImageErrorUrl(ImageView view, String url, RequestListener<Drawable> listener, int errorRes) {
        Glide.with(view.getContext()).load(url).placeholder(errorRes).error(errorRes).listener(listener).into(view);
    }

    /**
     * A time as the content service writes it ("yyyy-MM-dd HH:mm:ss") in pattern, e.g.
     * "yyyy-MM-dd"; a time in another form comes back as it is, null as "".
     */
    public static String getTimeString(String pattern, String time) {
        if (time == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
