/*
 * Fetches the signed-in user's daily task list from the portal's /public/users/current/tasks
 * route. It hands the parsed list, or the failure, straight to the caller's callback.
 */
package com.norrenia.lscms.app.business;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.model.LasaDayTask;

import org.json.JSONObject;

import java.util.List;

/**
 * The signed-in user's daily tasks.
 */
public class LasaIntegral {
    private final DataFileCacheManager<List<LasaDayTask>> request;

    public LasaIntegral(Activity activity) {
        // One request object is built per LasaIntegral, using the application context. jsonToBean
        // reads the answer's "data" array, and a missing array gives a null list.
        request = new DataFileCacheManager<List<LasaDayTask>>(activity.getApplicationContext(),
                "LasaIntegral", App.getInstance().getPackageName() + "LasaIntegral") {
            @Override
            public List<LasaDayTask> jsonToBean(JSONObject object) {
                return new Gson().fromJson(String.valueOf(object.optJSONArray("data")),
                        new TypeToken<List<LasaDayTask>>() {
                        }.getType());
            }
        };
    }

    public void getMyDayTask(DataRequest.DataCallback<List<LasaDayTask>> callback) {
        String url = App.getInstance().getPotrtServerUrl() + "/public/users/current/tasks";
        // The token is read at call time. useCache is false, so the cached tasks are not asked to
        // come first.
        request.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(App.getInstance().getCurrentToken()).build(), false)
                .setCallback(callback);
    }
}
