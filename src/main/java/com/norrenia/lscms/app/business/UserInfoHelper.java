/*
 * Loads the signed-in user's account from the portal. It stores the account in App as part of
 * parsing and also passes it to the caller's callback.
 */
package com.norrenia.lscms.app.business;

import android.content.Context;

import com.google.gson.Gson;
import com.norrenia.core.common.model.Account;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.App;

import org.json.JSONObject;

public class UserInfoHelper {

    /** Fetches the signed-in user's account from the portal; App.getUser_2 then gives it. */
    public static void updateCurrentUserInfo(Context context, DataRequest.DataCallback<Account> callback) {
        String url = App.getInstance().getPotrtServerUrl() + "/public/users/current";
        // A new request object is made on every call, using the application context. useCache is
        // false.
        new DataFileCacheManager<Account>(context.getApplicationContext(), "UserInfoHelper",
                App.getInstance().getPackageName() + "UserInfoHelper") {
            @Override
            public Account jsonToBean(JSONObject object) {
                // A missing "data" object parses to null, and that null is still stored with
                // setUser_2 and passed on.
                Account account = new Gson().fromJson(String.valueOf(object.optJSONObject("data")), Account.class);
                App.getInstance().setUser_2(account);
                return account;
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(App.getInstance().getCurrentToken()).build(), false)
                .setCallback(callback);
    }
}
