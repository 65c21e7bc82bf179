/*
 * Holds the OkHttpClient used by this HTTP client. The nested builder fills one config object and,
 * at build time, falls back to a new default OkHttpClient when no client was given.
 */
package com.ximalaya.ting.httpclient;

import android.content.Context;

import okhttp3.OkHttpClient;

public class HttpClientConfig {

    public OkHttpClient okHttpClient;

    public static HttpClientConfig createDefault(Context context) {
        return new Builder(context).build();
    }

    public static class Builder {

        private final HttpClientConfig config = new HttpClientConfig();

        /**
         * The context is accepted but not kept.
         */
        public Builder(Context context) {
        }

        public Builder okHttpClient(OkHttpClient client) {
            config.okHttpClient = client;
            return this;
        }

        public HttpClientConfig build() {
            // A client that was never set, or was set to null, is replaced here, so a built config
            // always has a client.
            if (config.okHttpClient == null) {
                config.okHttpClient = new OkHttpClient();
            }
            return config;
        }
    }
}
