/*
 * Starts CmsImageTextActivity2 for a content, passing its id as the "index" extra. It also turns
 * an ad into a ContentCmsEntry so that a list can show it among contents, and holds a
 * ContentCmsApi made with the same context.
 */
package com.norrenia.lscms.app.business;

import android.content.Context;
import android.content.Intent;

import com.norrenia.lscms.app.act.CmsImageTextActivity2;
import com.norrenia.lscms.app.model.AdsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;

import java.util.Collections;

/**
 * Opens a content's detail screen.
 */
public class NewsDatailHelper {
    private final Context context;
    private final ContentCmsApi mContentCmsApi;

    public NewsDatailHelper(Context context) {
        this.context = context;
        this.mContentCmsApi = new ContentCmsApi(context);
    }

    public ContentCmsApi getmContentCmsApi() {
        return mContentCmsApi;
    }

    public void goDetail(ContentCmsEntry entry) {
        // The context should be an Activity, because no FLAG_ACTIVITY_NEW_TASK is added to the
        // intent.
        Intent intent = new Intent(context, CmsImageTextActivity2.class);
        intent.putExtra("index", entry.getId());
        context.startActivity(intent);
    }

    /** An ad as a list row: type "adtype", its page in poster_url, its image as the thumbnail. */
    public ContentCmsEntry covertToContent(AdsEntry ad) {
        ContentCmsEntry entry = new ContentCmsEntry();
        entry.setId(ad.getId());
        entry.setType("adtype");
        entry.setTitle(ad.getTitle());
        entry.setPoster_url(ad.getUrl());
        entry.setShow_id(ad.getShow_id());
        // The thumbnail list has one element and cannot be modified.
        entry.setThumbnail_urls(Collections.singletonList(ad.getImage_url()));
        return entry;
    }
}
