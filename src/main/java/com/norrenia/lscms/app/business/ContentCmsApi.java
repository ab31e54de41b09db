package com.norrenia.lscms.app.business;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;

import java.util.List;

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

    /** The same detail, as the lists that show one page per content read it. */
    public ContentCmsInfoEntry getEnteyFromJson(long id) {
        return getContentCmsInfo(id);
    }

    /** A page (1-based, 15 items) of a column's contents. */
    public List<ContentCmsEntry> getContentEntry(long columnId, int page) {
        try {
            String url = App.getInstance().getmSession().getContentcmsServerUrl()
                    + "/public/columns/" + columnId + "/contents?page=" + page + "&size=15";
            String data = String.valueOf(JsonHelper.httpGetJson(url, App.getInstance().getCurrentToken()).optJSONArray("data"));
            return new Gson().fromJson(data, new TypeToken<List<ContentCmsEntry>>() {
            }.getType());
        } catch (ApiException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** How a list shows an item of this type: 3 live, 2 video, 1 anything else. */
    public int getModeType(String type, int imageCount) {
        return "live".equals(type) ? 3 : "video".equals(type) ? 2 : 1;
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
