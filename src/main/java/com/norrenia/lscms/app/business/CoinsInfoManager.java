/*
 * Fetches the signed-in user's wallet from the getPotrtServerUrl base with the current token,
 * through a fresh DataFileCacheManager on each call. The parsed "data" object, or null on any
 * failure, goes to the caller's IDataCallBack on the main thread.
 */
package com.norrenia.lscms.app.business;

import com.google.gson.Gson;
import com.norrenia.core.common.business.IDataCallBack;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.App;
import com.norrenia.lscms.app.model.WalletAccountModel;

import org.json.JSONObject;

/**
 * The signed-in user's coin wallet.
 */
public class CoinsInfoManager {
    private static final CoinsInfoManager INSTANCE = new CoinsInfoManager();

    public static CoinsInfoManager getInstance() {
        return INSTANCE;
    }

    /** The wallet, or null when it cannot be had (e.g. signed out). */
    public void getCoinsWallet(IDataCallBack<WalletAccountModel> callBack) {
        String url = App.getInstance().getPotrtServerUrl() + "/public/users/current/wallet";
        // The answer is stored under the key "CoinsInfoManager" in a cache file named after the
        // package. Since useCache is false, a cached answer is never delivered here.
        new DataFileCacheManager<WalletAccountModel>(App.getInstance().getApplicationContext(), "CoinsInfoManager",
                App.getInstance().getPackageName() + "CoinsInfoManager") {
            @Override
            public WalletAccountModel jsonToBean(JSONObject object) {
                // Without a "data" object, String.valueOf gives "null", which Gson parses to null,
                // so the caller gets null.
                return new Gson().fromJson(String.valueOf(object.optJSONObject("data")), WalletAccountModel.class);
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(App.getInstance().getCurrentToken()).build(), false)
                .setCallback(new DataRequest.DataCallback<WalletAccountModel>() {
                    @Override
                    public void onSuccess(boolean isCache, WalletAccountModel data) {
                        // isCache is ignored, since with useCache false only the fetched answer
                        // arrives.
                        callBack.callBack(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        callBack.callBack(null);
                    }
                });
    }
}
