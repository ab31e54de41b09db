/*
 * Fetches the column tree from the content service's /public/columns route through a file-caching
 * request and stores a non-null result in the ColumnBasicListManager singleton. It then passes the
 * result or the failure to the one callback given by setCallback. That field is read only when an
 * answer arrives, so the callback may be set or replaced after getAllColumns is called. With no
 * callback set, a loaded tree still reaches ColumnBasicListManager.
 */
package com.norrenia.lscms.app.business;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.model.ColumnCmsEntry;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the column tree into ColumnBasicListManager, then tells the callback.
 */
public class ColumnHelperManager {
    private final DataFileCacheManager<ArrayList<ColumnCmsEntry>> request;
    private DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> callback;

    public ColumnHelperManager(Context context) {
        // The request is built once per helper and keeps the application context rather than the
        // caller's. jsonToBean turns each answer's "data" array into the entry list.
        request = new DataFileCacheManager<ArrayList<ColumnCmsEntry>>(context.getApplicationContext(),
                "ColumnHelperManager", App.getInstance().getPackageName() + "ColumnHelperManager") {
            @Override
            public ArrayList<ColumnCmsEntry> jsonToBean(JSONObject object) {
                // A missing "data" array becomes the string "null", which Gson reads as null, so
                // onSuccess can get null data.
                return new Gson().fromJson(String.valueOf(object.optJSONArray("data")),
                        new TypeToken<ArrayList<ColumnCmsEntry>>() {
                        }.getType());
            }
        };
    }

    public void setCallback(DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> callback) {
        this.callback = callback;
    }

    public void getAllColumns() {
        getAllColumns(false);
    }

    /** With useCache, the tree cached from the last load comes first. */
    public void getAllColumns(boolean useCache) {
        // The server URL and token are read on every call, so a changed session or sign-in applies
        // to the next load.
        String url = App.getInstance().getmSession().getContentcmsServerUrl() + "/public/columns";
        request.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(App.getInstance().getCurrentToken()).build(), useCache)
                .setCallback(new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {
                    @Override
                    public void onSuccess(boolean isCache, ArrayList<ColumnCmsEntry> data) {
                        // A null list leaves the columns ColumnBasicListManager already holds in
                        // place, but the callback is still given the null.
                        if (data != null) {
                            ColumnBasicListManager.getInstance().setColumns(data);
                        }
                        if (callback != null) {
                            callback.onSuccess(isCache, data);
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
}
