package com.norrenia.lscms.app.business;

import android.content.Context;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;
import com.norrenia.lscms.app.App;

import org.json.JSONObject;

/**
 * Blocking calls about the signed-in user's follows: run them off the main thread.
 */
public class TopicalApi {

    public TopicalApi(Context context) {
    }

    /** 1 when the signed-in user follows this user, else 0 (also when it cannot be asked). */
    public int isAttentionOther(long userId) {
        try {
            JSONObject json = JsonHelper.httpGetJson(App.getInstance().getPotrtServerUrl()
                    + "/public/users/current/follows/" + userId, App.getInstance().getCurrentToken());
            return json.optJSONObject("data").optInt("followed");
        } catch (ApiException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
