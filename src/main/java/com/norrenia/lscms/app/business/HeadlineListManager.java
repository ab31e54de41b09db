package com.norrenia.lscms.app.business;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.model.ContentCmsEntry;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The pages of a column's contents for a news list (the list, its banner, its quick entries),
 * optionally only of some authors. Pages come to the callback later, on the main thread, with
 * isAppend in place of isCache: start() may be called before setCallback().
 */
public class HeadlineListManager {
    private static final int PAGE_SIZE = 10;
    private final Context context;
    private final String cacheId;
    private final long columnId;
    private DataRequest.DataCallback<ArrayList<ContentCmsEntry>> callback;
    private boolean isShowUpdate;

    /** type names the list (its column's machine code, "slider", "dynamic"); the cache keeps each cacheId apart. */
    public HeadlineListManager(Activity activity, String cacheId, long columnId, String type) {
        this.context = activity.getApplicationContext();
        this.cacheId = cacheId;
        this.columnId = columnId;
    }

    public void setCallback(DataRequest.DataCallback<ArrayList<ContentCmsEntry>> callback) {
        this.callback = callback;
    }

    public void start(boolean isAppend, int page) {
        start(isAppend, false, page);
    }

    public void start(boolean isAppend, boolean useCache, int page) {
        start(isAppend, useCache, page, "");
    }

    /** A page (1-based) of the column; with userIds (comma-joined) only those authors' contents. */
    public void start(boolean isAppend, boolean useCache, int page, String userIds) {
        String url = App.getInstance().getmSession().getContentcmsServerUrl() + "/public/columns/" + columnId
                + "/contents?page=" + page + "&size=" + PAGE_SIZE
                + (TextUtils.isEmpty(userIds) ? "" : "&users=" + Uri.encode(userIds));
        // one request object per page, so that each answer keeps its own isAppend
        new DataFileCacheManager<ArrayList<ContentCmsEntry>>(context, "HeadlineListManager" + cacheId,
                App.getInstance().getPackageName() + "HeadlineListManager") {
            @Override
            public ArrayList<ContentCmsEntry> jsonToBean(JSONObject object) {
                return ContentCmsApi.contentsOf(object);
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(App.getInstance().getCurrentToken()).build(), useCache)
                .setCallback(new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
                    @Override
                    public void onSuccess(boolean isCache, ArrayList<ContentCmsEntry> data) {
                        if (callback != null) {
                            callback.onSuccess(isAppend, data);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (callback != null) {
                            callback.onFail(e);
                        }
                    }
                });
    }

    /** Whether the next refresh should count the new items. */
    public boolean isShowUpdate() {
        return isShowUpdate;
    }

    public void setIsShowUpdate(boolean isShowUpdate) {
        this.isShowUpdate = isShowUpdate;
    }
}
