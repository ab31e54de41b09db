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

    public NewsDatailHelper(Context context) {
        this.context = context;
    }

    public void goDetail(ContentCmsEntry entry) {
        Intent intent = new Intent(context, CmsImageTextActivity2.class);
        intent.putExtra("index", entry.getId());
        context.startActivity(intent);
    }
}
