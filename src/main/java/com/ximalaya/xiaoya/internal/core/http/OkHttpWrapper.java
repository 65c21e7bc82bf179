/*
 * Sends form-encoded POST requests and signed GET requests through one shared OkHttp client, and
 * turns the responses into callback results. Both paths enqueue the call, so results arrive later
 * on an OkHttp worker thread. CallbackAdapter hands the raw Response to the callback built by
 * wrapCallback, which separates HTTP 200 from every other status and maps error bodies to codes.
 * post2 adds a TransformCallback on top that unpacks the response data and parses it into the
 * caller's generic type. GET requests carry a sorted query string plus an MD5 signature over the
 * same sorted pairs, with the product secret appended before hashing.
 */
package com.ximalaya.xiaoya.internal.core.http;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.http.callback.CallbackAdapter;
import com.ximalaya.xiaoya.internal.core.http.callback.CallbackWrapper;
import com.ximalaya.xiaoya.internal.core.http.callback.ForwardingCallback;
import com.ximalaya.xiaoya.internal.core.http.callback.TransformCallback;
import com.ximalaya.xiaoya.internal.core.http.response.XYOsBean;
import com.ximalaya.xiaoya.internal.core.http.response.XYOsErrorBean;
import com.ximalaya.xiaoya.internal.core.http.ssl.SslUtils;
import com.ximalaya.xiaoya.internal.core.util.GsonUtils;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;
import com.ximalaya.xiaoya.internal.core.util.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.Protocol;

/**
 * 基于OkHttp的便捷接口包装。
 */
public final class OkHttpWrapper {

    /**
     * Built once in the static block below and used by every request. It is a public mutable
     * field, so reassigning it changes the client that all later calls use.
     */
    public static OkHttpClient client;
    /**
     * Content type of the POST body in post2. The body string is sent as given, so callers must
     * supply ready-formed key=value pairs.
     */
    public static final MediaType FORM_MEDIA_TYPE = MediaType.get("application/x-www-form-urlencoded");

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Restricts the client to HTTP/1.1, so HTTP/2 is never negotiated.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        HostnameVerifier hostnameVerifier = SslUtils.getHostnameVerifier();
        // A null verifier aborts class initialization with this exception, so every later use of
        // OkHttpWrapper fails with ExceptionInInitializerError or NoClassDefFoundError.
        if (hostnameVerifier == null) {
            throw new NullPointerException("hostnameVerifier == null");
        } else {
            builder.hostnameVerifier(hostnameVerifier);
        }
        builder.sslSocketFactory(SslUtils.getSocketFactory());
        // Every request made by this client passes through this interceptor before it is sent.
        builder.addInterceptor(new app.auth.token.BaseUrlInterceptor());
        client = builder.build();
    }

    /**
     * 标准化响应的接口回调，做了一些额外的封装处理，比如错误码转换，默认实现onSuccess的解析等
     */
    public static BaseCallback<Response> wrapCallback(BaseCallback<Response> base) {
        // Only HTTP 200 reaches the base callback's onSuccess, with the Response still unread. Any
        // other status is turned into onFail, so the base never receives a non-200 response as a
        // success.
        return (new ForwardingCallback<Response>(base) {
            //转化响应数据
            @Override
            public final void onSuccess(Response response) {
                if (response.code() == HttpURLConnection.HTTP_OK/*200*/) {
                    //响应成功
                    super.onSuccess(response);
                } else {
                    //响应失败，可能是服务端错误
                    String message = "";
                    // Reading the body consumes it. If the read fails, message stays empty and the
                    // fixed-code branch below is taken.
                    try {
                        message = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty or unreadable error body yields the fixed code 701404, with the
                    // HTTP reason phrase appended to the message.
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            // Tries to read the error body as the service's error JSON and
                            // forwards that JSON's own code and message. A body that is not valid
                            // JSON falls back to the HTTP status, so a 500 with a non-JSON body
                            // gives onFail(500, response.message()).
                            XYOsErrorBean errorBean = GsonUtils.GsonHolder.getGson().fromJson(message, XYOsErrorBean.class);
                            super.onFail(errorBean.getErrorCode(), errorBean.getMessage());
                        } catch (JsonSyntaxException e) {
                            super.onFail(response.code(), response.message());
                        }
                    } else {
                        //服务端错误，接口请求不可用
                        super.onFail(701404, "服务端错误，接口请求不可用: " + response.message());
                    }
                }
            }

            // Failures such as network errors from CallbackAdapter pass straight through
            // unchanged.
            @Override
            public final void onFail(int errorCode, String msg) {
                super.onFail(errorCode, msg);
            }
        });
    }

    /**
     * 对URL进行UTF-8编码。
     */
    public static String urlEncode(String oraUrl) {
        // Starts as the input so that an encoding failure returns the string unencoded. UTF-8 is
        // always supported, so in practice the encoded form is returned.
        String encodedUrl = oraUrl;
        try {
            // Form-style encoding turns spaces into '+' and reserved characters into %XX, so "a
            // b&c" gives "a+b%26c".
            encodedUrl = URLEncoder.encode(oraUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    /**
     * Builds the query part of a GET URL from the keys in natural String order, with URL-encoded
     * values and raw keys. For example, {b=2, a=x y} gives "a=x+y&b=2".
     */
    public static String buildQueryString(Map<String, String> params) {
        TreeMap<String, String> sortedParams = new TreeMap<>(params);
        StringBuilder queryStringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            queryStringBuilder.append(entry.getKey())
                    .append("=")
                    .append(urlEncode(entry.getValue()))
                    .append("&");
        }
        // Drops the trailing '&'. The map needs at least one entry, because with none the builder
        // is empty and the start index would be -1.
        queryStringBuilder.delete(queryStringBuilder.length() - 1, queryStringBuilder.length());
        return queryStringBuilder.toString();
    }

    /**
     * Computes the GET signature from the same sorted pairs as buildQueryString, but with
     * unencoded values. It appends the product secret when one is set and returns the MD5 of the
     * result, so for {b=2, a=x y} the hashed text is "a=x y&b=2&productSecret=" followed by the
     * secret.
     */
    public static String signParams(Map<String, String> params) {
        TreeMap<String, String> sortedParams = new TreeMap<>(params);
        StringBuilder queryStringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            queryStringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        queryStringBuilder.delete(queryStringBuilder.length() - 1, queryStringBuilder.length());
        // The secret is read at each call, so a configuration change affects the next signature.
        // With an empty secret the hash covers only the parameters.
        String productSecret = IConfigSdk.Holder.getIns().getProductSecret();
        if (!TextUtils.isEmpty(productSecret)) {
            queryStringBuilder.append("&")
                    .append("productSecret=")
                    .append(productSecret);
        }
        return Md5Utils.md5(queryStringBuilder.toString());
    }

    /**
     * Sends paramsStr as a form POST and delivers the parsed data object to baseCallback. On
     * failure it calls onFail with a code from CallbackAdapter, wrapCallback or TransformCallback.
     * baseCallback must not be null, because its class is read below.
     */
    public static <T> void post2(String url, String paramsStr, BaseCallback<T> baseCallback) {
        LogUtils.debug("OkHttpWrapper", "post() url: " + url + ", paramsStr: " + paramsStr);
        RequestBody body = RequestBody.create(FORM_MEDIA_TYPE, paramsStr);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        Call call = client.newCall(request);

        final CallbackWrapper<T> callbackWrapper = new CallbackWrapper<>(baseCallback);
        // Captured for the reflection in transform: the data type T is read from this class's
        // generic superclass, because a method's type argument is erased at runtime.
        final Class<? extends BaseCallback> callbackClass = baseCallback.getClass();
        final BaseCallback<Response> onInternalCallback =
                wrapCallback(new TransformCallback<Response, T>(callbackWrapper) {
                    @Override
                    public final T transform(Response response) {
                        String bodyString;
                        try {
                            bodyString = response.body().string();
                        } catch (Exception e) {
                            e.printStackTrace();
                            bodyString = "";
                        }
                        //请求错误，接口不可用
                        if (TextUtils.isEmpty(bodyString)) {
                            // An empty or unreadable body returns null, which TransformCallback
                            // reports as a parse failure.
                            return null;
                        }
                        try {
                            //获取Callback的泛型类型
                            Class<? extends BaseCallback> callbackClz = callbackClass;
                            ParameterizedType parameterizedType = null;
                            // Walks up from the caller's callback class to the first superclass
                            // written with type arguments and takes its first argument as T. An
                            // anonymous subclass of a generic base class created with a concrete
                            // argument yields that argument. A class that implements BaseCallback
                            // directly finds no such superclass and ends with the exception below.
                            while (callbackClz != null) {
                                Type type = callbackClz.getGenericSuperclass();
                                if (type instanceof ParameterizedType) {
                                    parameterizedType = (ParameterizedType) type;
                                    break;
                                } else {
                                    callbackClz = (Class<? extends BaseCallback>) callbackClz.getSuperclass();
                                }
                            }
                            if (parameterizedType == null) {
                                // Caught below like any other error, so the caller sees onFail
                                // rather than a crash.
                                throw new IllegalStateException("OkHttpWrapper.parseResponse()：无法获取泛型T");
                            }
                            //XYOs接口返回数据
                            XYOsBean baseBean = GsonUtils.GsonHolder.getGson().fromJson(bodyString, XYOsBean.class);
                            // The body is read first as the service's envelope. A missing response
                            // or data part returns null, which becomes a parse failure.
                            if (baseBean.getResponse() == null ||
                                    baseBean.getResponse().getData() == null) {
                                return null;
                            }
                            // The data part is serialized back to JSON and then parsed again with
                            // the resolved type T.
                            return GsonUtils.GsonHolder.getGson().fromJson(GsonUtils.GsonHolder.getGson().toJson(baseBean.getResponse().getData()), parameterizedType.getActualTypeArguments()[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.debug("OkHttpWrapper", "transform() parse failed: " + e);
                            return null;
                        }
                    }

                    @Override
                    public final void onFail(int errorCode, String msg) {
                        super.onFail(errorCode, msg);
                    }
                });
        // The callbacks run in this order on an OkHttp background thread: CallbackAdapter, then
        // the status check in wrapCallback, then transform, then callbackWrapper.
        call.enqueue(new CallbackAdapter(onInternalCallback));
    }

    /**
     * Sends a signed GET to url?query&sig=signature, where the query and signature are both built
     * from params, and passes the raw Response to baseCallback only on status 200. The url must
     * not already contain a query, because '?' is always appended.
     */
    public static void get(String url, Map<String, String> params, BaseCallback<Response> baseCallback) {
        Request.Builder requestBuilder = new Request.Builder();
        StringBuilder sb = new StringBuilder().append(url).append("?");
        sb.append(buildQueryString(params))
                .append("&sig=")
                .append(signParams(params));
        requestBuilder.url(sb.toString());
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new CallbackAdapter(wrapCallback(baseCallback)));
    }
}
