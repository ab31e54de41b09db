package com.norrenia.lscms.app.business;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.core.common.model.Account;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.model.AdsEntry;
import com.norrenia.lscms.app.model.ContentCmsEntry;
import com.norrenia.lscms.app.model.ContentCmsInfoEntry;
import com.norrenia.lscms.app.model.WebVideoBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** The same detail, as the lists read it for their live and video items. */
    public ContentCmsInfoEntry getEnteyFromJson(long id) {
        return getContentCmsInfo(id);
    }

    /** A page (1-based, 15 items) of a column's contents. */
    public List<ContentCmsEntry> getContentEntry(long columnId, int page) {
        return contents(columnId, page, 15);
    }

    /** A page (1-based, 10 items) of a column's contents. */
    public List<ContentCmsEntry> getContentEntryInPage(long columnId, int page) {
        return contents(columnId, page, 10);
    }

    /** The first contents of a column that a list shows as one block (recommended videos, quick entries). */
    public List<ContentCmsEntry> getSyniColumnList(long columnId) {
        return contents(columnId, 1, 20);
    }

    /** A user of the portal, by id. */
    public Account.UserBean getUserInfo(long userId) {
        JSONObject data = get(App.getInstance().getPotrtServerUrl() + "/public/users/" + userId);
        return data == null ? null : new Gson().fromJson(String.valueOf(data.optJSONObject("data")), Account.UserBean.class);
    }

    /** The ads of a column for the list rows from (inclusive) to (exclusive), by row. */
    public Map<Integer, AdsEntry> getListAdsEntry(long columnId, int from, int to) {
        Map<Integer, AdsEntry> ads = new HashMap<>();
        JSONObject data = get(App.getInstance().getmSession().getContentcmsServerUrl()
                + "/public/columns/" + columnId + "/ads?from=" + from + "&to=" + to);
        if (data != null) {
            List<AdsEntry> list = new Gson().fromJson(String.valueOf(data.optJSONArray("data")),
                    new TypeToken<List<AdsEntry>>() {
                    }.getType());
            for (AdsEntry ad : list) {
                ads.put(ad.getPosition(), ad);
            }
        }
        return ads;
    }

    /** Reports a click on an ad shown in a list (type 4: a list row). */
    public void onADClickNetRequest(long adId, long showId, int type) {
        get(App.getInstance().getmSession().getContentcmsServerUrl()
                + "/public/ads/" + adId + "/click?show_id=" + showId + "&type=" + type);
    }

    /** A live show's state, e.g. "直播中"; null when unknown. */
    public String getLiveInfoStatus(long showId) {
        JSONObject data = get(App.getInstance().getmSession().getContentcmsServerUrl() + "/public/lives/" + showId);
        return data == null || data.optJSONObject("data") == null ? null : data.optJSONObject("data").optString("status");
    }

    /** A video's facts; an empty one when unknown. */
    public WebVideoBean getWebVideoBeanById(long videoId) {
        JSONObject data = get(App.getInstance().getmSession().getContentcmsServerUrl() + "/public/videos/" + videoId);
        WebVideoBean bean = data == null ? null : new Gson().fromJson(String.valueOf(data.optJSONObject("data")), WebVideoBean.class);
        return bean == null ? new WebVideoBean() : bean;
    }

    private List<ContentCmsEntry> contents(long columnId, int page, int size) {
        JSONObject data = get(App.getInstance().getmSession().getContentcmsServerUrl()
                + "/public/columns/" + columnId + "/contents?page=" + page + "&size=" + size);
        return data == null ? null : contentsOf(data);
    }

    /** The contents of an answer of the content service ({"data": [content...]}). */
    public static ArrayList<ContentCmsEntry> contentsOf(JSONObject answer) {
        return new Gson().fromJson(String.valueOf(answer.optJSONArray("data")),
                new TypeToken<ArrayList<ContentCmsEntry>>() {
                }.getType());
    }

    private JSONObject get(String url) {
        try {
            return JsonHelper.httpGetJson(url, App.getInstance().getCurrentToken());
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
