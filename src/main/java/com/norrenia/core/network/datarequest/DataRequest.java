package com.norrenia.core.network.datarequest;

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

    public static class HttpParams {
        final String url;
        final String token;

        HttpParams(String url, String token) {
            this.url = url;
            this.token = token;
        }
    }

    public static class HttpParamsBuilder {
        private String url;
        private String token;

        public HttpParamsBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public HttpParamsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public HttpParams build() {
            return new HttpParams(url, token);
        }
    }
}
