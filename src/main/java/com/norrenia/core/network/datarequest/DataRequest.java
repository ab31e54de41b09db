package com.norrenia.core.network.datarequest;

import android.view.View;

import com.norrenia.core.exception.ApiException;

/**
 * The callback and the parameters of a request.
 */
public class DataRequest {

    /** isCache tells an answer read from the cache file from one just fetched. */
    public interface DataCallback<T> {
        void onSuccess(boolean isCache, T data);

        void onFail(ApiException e);
    }

    /**
     * For a request made with a tag view: its answer comes to onSuccess(tag, ...) with that view.
     * Without a tag view the plain onSuccess is called.
     */
    public interface DataCallbackTag<T> extends DataCallback<T> {
        void onSuccess(Object tag, boolean isCache, T data);
    }

    public static class HttpParams {
        final String url;
        final String token;
        final View tagView;

        HttpParams(String url, String token, View tagView) {
            this.url = url;
            this.token = token;
            this.tagView = tagView;
        }
    }

    public static class HttpParamsBuilder {
        private String url;
        private String token;
        private View tagView;

        /** GET is the only type the content service takes. */
        public HttpParamsBuilder setRequestType(DataReuqestType type) {
            return this;
        }

        public HttpParamsBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public HttpParamsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        /** The view the answer is for (see DataCallbackTag). */
        public HttpParamsBuilder setTagView(View tagView) {
            this.tagView = tagView;
            return this;
        }

        public HttpParams build() {
            return new HttpParams(url, token, tagView);
        }
    }
}
