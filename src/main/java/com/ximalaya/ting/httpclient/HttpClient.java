/*
 * Process-wide singleton. init builds the OkHttpClient from a config, and url falls back to a
 * default config if init was never called. Each RequestBuilder collects query params plus either
 * multipart parts or a JSON body. postImmediately blocks and returns the raw Response; get runs
 * asynchronously and routes the result to an HttpCallback.
 */
package com.ximalaya.ting.httpclient;

import java.io.IOException;
import java.util.Map;

import app.auth.token.BaseUrlInterceptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * SDK 的 HTTP 客户端：init 给定的 OkHttpClient 加上 BaseUrlInterceptor（按 wearkid.base_url 换地址）。
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    private OkHttpClient client;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(HttpClientConfig config) {
        // newBuilder shares the config client's pool and settings; the interceptor is appended
        // after its existing application interceptors.
        client = config.okHttpClient.newBuilder().addInterceptor(new BaseUrlInterceptor()).build();
    }

    public RequestBuilder url(String url) {
        if (client == null) {
            init(new HttpClientConfig.Builder(null).build());
        }
        return new RequestBuilder(url);
    }

    public class RequestBuilder {

        private final String url;
        private Map<String, String> params;
        private MultipartBody.Builder multipart;
        private RequestBody body;

        RequestBuilder(String url) {
            this.url = url;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Parts accumulate across calls; once any part is added, the multipart body is sent
         * instead of any jsonBody.
         */
        public RequestBuilder addContent(String name, String fileName, byte[] content) {
            if (multipart == null) {
                multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            }
            multipart.addFormDataPart(name, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), content));
            return this;
        }

        public RequestBuilder jsonBody(String json) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            return this;
        }

        private HttpUrl httpUrl() {
            // url must parse as an http or https URL; params are added as encoded query
            // parameters.
            HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return builder.build();
        }

        public Response postImmediately() throws IOException {
            // Body precedence is multipart, then JSON, then an empty body so the POST still has
            // one.
            RequestBody requestBody = multipart != null ? multipart.build()
                    : body != null ? body : RequestBody.create(null, new byte[0]);
            // Runs on the calling thread; the caller owns the Response and must close it.
            return client.newCall(new Request.Builder().url(httpUrl()).post(requestBody).build()).execute();
        }

        public void get(final HttpCallback callback) {
            client.newCall(new Request.Builder().url(httpUrl()).get().build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection, timeout and cancellation failures arrive here; HTTP error
                    // statuses go to onResponse.
                    callback.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Callbacks run on an OkHttp worker thread, not the main thread; the body is
                    // read fully as text.
                    String text = response.body() == null ? null : response.body().string();
                    // isSuccessful means a status from 200 to 299; anything else, such as 404,
                    // goes to onFailure with the body text.
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.code(), text);
                    } else {
                        callback.onFailure(response.code(), text);
                    }
                }
            });
        }
    }
}
