package com.norrenia.core.network.datarequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GETs JSON, turns it into a bean with jsonToBean and keeps the last answer in a cache file under
 * the key (one file can hold several keys). Requests run one after another on a background
 * thread, in the order they are made; the callback runs on the main thread.
 */
public abstract class DataFileCacheManager<T> {
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "data-request");
        thread.setDaemon(true);
        return thread;
    });

    private final File cacheFile;
    private final String cacheKey;
    private DataRequest.DataCallback<? super T> callback;

    public DataFileCacheManager(Context context, String cacheKey, String cacheFile) {
        this.cacheFile = new File(context.getCacheDir(), cacheFile);
        this.cacheKey = cacheKey;
    }

    public abstract T jsonToBean(JSONObject object);

    /**
     * With useCache, the answer cached under the key (if any) is delivered first, with isCache
     * true; then the one fetched. A failed fetch reaches onFail.
     */
    public DataFileCacheManager<T> getData(DataRequest.HttpParams params, boolean useCache) {
        return getData(params, useCache, false);
    }

    /** With cacheOnly, only the cached answer (if any) is delivered and nothing is fetched. */
    public DataFileCacheManager<T> getData(DataRequest.HttpParams params, boolean useCache, boolean cacheOnly) {
        REQUESTS.execute(() -> {
            if (useCache || cacheOnly) {
                JSONObject cached = readCache();
                if (cached != null) {
                    deliver(params, true, jsonToBean(cached), null);
                }
            }
            if (cacheOnly) {
                return;
            }
            try {
                JSONObject json = JsonHelper.httpGetJson(params.url, params.token);
                writeCache(json);
                deliver(params, false, jsonToBean(json), null);
            } catch (ApiException e) {
                deliver(params, false, null, e);
            }
        });
        return this;
    }

    public void setCallback(DataRequest.DataCallback<? super T> callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    private void deliver(DataRequest.HttpParams params, boolean isCache, T data, ApiException error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (error != null) {
                callback.onFail(error);
            } else if (params.tagView != null && callback instanceof DataRequest.DataCallbackTag) {
                ((DataRequest.DataCallbackTag<? super T>) callback).onSuccess(params.tagView, isCache, data);
            } else {
                callback.onSuccess(isCache, data);
            }
        });
    }

    private JSONObject readAll() {
        try {
            return cacheFile.exists()
                    ? new JSONObject(new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject();
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    private JSONObject readCache() {
        return readAll().optJSONObject(cacheKey);
    }

    private void writeCache(JSONObject json) {
        try {
            JSONObject all = readAll().put(cacheKey, json);
            Files.write(cacheFile.toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
