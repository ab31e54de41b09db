package com.norrenia.lscms.app.business;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;

/**
 * Blocking calls to the content service: run them off the main thread. They give null when the
 * service has no answer.
 */
public class ContentCmsApi {

    public ContentCmsApi(Context context) {
    }

    /** The content with this code, e.g. "huodongjieshao". */
    public ContentCmsInfoEntry getContentCmsInfo(String code) {
        return info("/public/contents/code/" + Uri.encode(code));
    }

    public ContentCmsInfoEntry getContentCmsInfo(long id) {
        return info("/public/contents/" + id);
    }

    private ContentCmsInfoEntry info(String route) {
        try {
            String url = App.getInstance().getmSession().getContentcmsServerUrl() + route;
            String data = String.valueOf(JsonHelper.httpGetJson(url, App.getInstance().getCurrentToken()).optJSONObject("data"));
            return new Gson().fromJson(data, ContentCmsInfoEntry.class);
        } catch (ApiException e) {
            e.printStackTrace();
            return null;
        }
    }
}
