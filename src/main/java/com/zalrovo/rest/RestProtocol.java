/*
 * Turns a ProtocolRequest into an OkHttp call, runs it synchronously on the calling thread, and
 * wraps the code, parsed result, exception and elapsed time in a RestResponse. Parameters go in
 * the query string for GET and HEAD and in the body otherwise, where a raw body set on the request
 * takes the place of form encoding. Any exception, from url parsing through to the parser, is
 * caught and stored, so request does not throw.
 */
package com.zalrovo.rest;

import com.zalrovo.Headers;
import com.zalrovo.RequestMethod;
import com.zalrovo.cache.DBCacheStore;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Runs a request over OkHttp (whose client applies the app's base-url setting) and parses the
 * body with the request's own parser.
 */
public class RestProtocol {

    private final OkHttpClient client;

    /**
     * The cache store is accepted but not used.
     */
    public RestProtocol(DBCacheStore cacheStore, OkHttpClient client) {
        this.client = client;
    }

    public <T> Response<T> request(ProtocolRequest<?, T> request) {
        // The elapsed time covers building the call, the network exchange and parsing.
        long start = System.currentTimeMillis();
        Headers headers = new Headers();
        int code = 0;
        T result = null;
        Exception exception = null;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            Headers params = request.getParamKeyValues();
            RequestMethod method = request.getRequestMethod();
            // These two methods carry no body, so the parameters go into the url. For example,
            // parameter q=1 adds ?q=1, encoded by addQueryParameter.
            if (method == RequestMethod.GET || method == RequestMethod.HEAD) {
                // HttpUrl.get throws on a malformed url. The catch below stores that exception,
                // and code stays 0.
                HttpUrl.Builder url = HttpUrl.get(request.url()).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
                builder.url(url.build()).method(method.name(), null);
            } else {
                RequestBody body;
                if (request.getDefineRequestBody() != null) {
                    String type = request.getContentType();
                    // Without a Content-Type header, the raw body is sent as application/json. The
                    // parameters are ignored in this branch.
                    body = RequestBody.create(MediaType.parse(type == null ? "application/json" : type), request.getDefineRequestBody());
                } else {
                    FormBody.Builder form = new FormBody.Builder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        form.add(e.getKey(), e.getValue());
                    }
                    // With no parameters this is an empty form body, which still gives methods
                    // such as POST the body that OkHttp requires.
                    body = form.build();
                }
                builder.url(request.url()).method(method.name(), body);
            }
            okhttp3.Response response = client.newCall(builder.build()).execute();
            code = response.code();
            for (String name : response.headers().names()) {
                // response.header returns the last value for a name, so a repeated header keeps
                // only one value.
                headers.put(name, response.header(name));
            }
            // The whole body is read into memory. A missing body becomes an empty array.
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            // The response is closed before parsing, and the parser works only on the copied bytes
            // and headers.
            response.close();
            // A parser exception is caught like a network one. In that case code keeps the HTTP
            // status that was already received.
            result = request.parseResponse(headers, bytes);
        } catch (Exception e) {
            exception = e;
        }
        return new RestResponse<>(code, result, exception, System.currentTimeMillis() - start);
    }

    private static class RestResponse<T> implements Response<T> {
        private final int code;
        private final T result;
        private final Exception exception;
        private final long millis;

        RestResponse(int code, T result, Exception exception, long millis) {
            this.code = code;
            this.result = result;
            this.exception = exception;
            this.millis = millis;
        }

        public int responseCode() {
            return code;
        }

        public boolean isSucceed() {
            // Success means only that no exception occurred. A 404 that parses without throwing
            // counts as succeeded.
            return exception == null;
        }

        public T get() {
            return result;
        }

        public Exception getException() {
            return exception;
        }

        public long getNetworkMillis() {
            return millis;
        }
    }
}
