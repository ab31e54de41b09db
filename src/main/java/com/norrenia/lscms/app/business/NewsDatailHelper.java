package com.norrenia.lscms.app.business;

import android.content.Context;
import android.content.Intent;

import com.norrenia.lscms.app.act.CmsImageTextActivity2;
import com.norrenia.lscms.app.model.ContentCmsEntry;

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
        Intent intent = new Intent(context, CmsImageTextActivity2.class);
        intent.putExtra("index", entry.getId());
        context.startActivity(intent);
    }
}
