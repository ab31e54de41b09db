/*
 * Sends follow and unfollow requests for the signed-in user to the portal's follows route. It also
 * hands out the IsLoginCheck built with the same context.
 */
package com.norrenia.lscms.app.business;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.lscms.app.App;
import com.norrenia.lzcms.liveroom.util.IsLoginCheck;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The community actions of the signed-in user.
 */
public class CommuntyDatailHelper {
    private final IsLoginCheck mloginCheck;

    public CommuntyDatailHelper(Context context) {
        mloginCheck = new IsLoginCheck(context);
    }

    public IsLoginCheck getMloginCheck() {
        return mloginCheck;
    }

    /**
     * Follows the user (followed 0) or unfollows them (followed 1). The callback, on the main
     * thread, gets true when done, or the failure.
     */
    @SuppressLint("CheckResult")
    public void setNewAttentionUser(long userId, int followed, DataRequest.DataCallback callback) {
        String url = App.getInstance().getPotrtServerUrl() + "/public/users/current/follows/" + userId;
        String token = App.getInstance().getCurrentToken();
        // A followed value of 1 sends DELETE; any other value sends POST. The call runs on an io
        // thread. The answer body is ignored, so success always arrives as (false, true). Any
        // error that is not an ApiException is wrapped in one, so onFail always gets an
        // ApiException. The callback must not be null.
        Observable.fromCallable(() -> JsonHelper.httpJson(followed == 1 ? "DELETE" : "POST", url, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> callback.onSuccess(false, true),
                        e -> callback.onFail(e instanceof ApiException ? (ApiException) e : new ApiException(e.toString(), e)));
    }
}
