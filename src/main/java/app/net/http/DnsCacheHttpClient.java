/*
 * Sends HTTP requests through one shared OkHttp client whose chain runs BaseUrlInterceptor and
 * then DnsCacheInterceptor, which retries failed calls against a mapped address. GET calls go
 * through buildRequest, which turns a parameter map into a key-sorted query string. They then add
 * a filtered cookie from the provider held in DnsCache and a User-Agent from buildUserAgent. The
 * User-Agent and app version are computed once and kept in static fields that every instance
 * shares. postCompressed gzips a JSON text and posts it, discarding the response and any error.
 */
package app.net.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.auth.token.BaseUrlInterceptor;
import app.dnscache.DnsCache;
import app.init.CookieProvider;
import app.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * HTTP网络请求工具类
 */
public class DnsCacheHttpClient {
    /**
     * Read first without a lock and created under the class lock; volatile keeps another thread
     * from seeing a partly built instance.
     */
    public static volatile DnsCacheHttpClient instance;
    /**
     * Filled on the first buildUserAgent call that has a context and cut to at most three
     * dot-separated parts; reset to empty if reading the package info fails.
     */
    public static String appVersion = "";
    /**
     * Cached result of buildUserAgent; once non-empty it is never rebuilt for the life of the
     * class.
     */
    public static String userAgent = "";
    public OkHttpClient client;

    public static DnsCacheHttpClient getInstance() {
        // Checked twice so the lock is taken only while no instance exists; the inner check stops
        // two threads that both passed the outer one from building two clients.
        if (instance == null) {
            synchronized (DnsCacheHttpClient.class) {
                if (instance == null) {
                    instance = new DnsCacheHttpClient();
                }
            }
        }
        return instance;
    }

    public DnsCacheHttpClient() {
        client = new OkHttpClient();
        // Interceptors run in the order added, so BaseUrlInterceptor sees each request before
        // DnsCacheInterceptor, which then works on the request as BaseUrlInterceptor leaves it.
        OkHttpClient.Builder builder = client.newBuilder();
        builder.addInterceptor(new BaseUrlInterceptor());
        builder.addInterceptor(new DnsCacheInterceptor());
        client = builder.build();
    }

    /**
     * 通过get请求访问得到响应的结果
     *
     * @param url 请求地址
     * @return 响应结果字符串，若请求不成功或响应为空则为空字符串
     */
    public String getString(String url, Map<String, String> getHeadParams, Map<String, String> headParams) throws IOException {
        String result = "";

        // On success body.string() reads the whole body and closes it, so the explicit close below
        // is needed only on the other paths.
        Response response = getWithHeaders(url, getHeadParams, headParams);

        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (null != body) {
                result = body.string();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        }
        // Reached for a non-success status, a missing body or an empty body text; closing releases
        // the connection.
        response.close();
        return "";
    }


    /**
     * Returns the open Response, which the caller must close. Headers are set in the order Cookie,
     * User-Agent, then headParams, and since header() replaces an earlier value, an entry in
     * headParams can override either.
     */
    public Response getWithHeaders(String url, Map<String, String> getHeadParams, Map<String, String> headParams) throws IOException {
        Request.Builder reqBuilder = buildRequest(url, getHeadParams);
        if (DnsCache.cookieProvider != null) {
            CookieProvider service = (CookieProvider) DnsCache.cookieProvider;
            String cookie = service.getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                // 去掉指定字段后的 cookie，若全部被去掉则使用原 cookie
                StringBuilder buffer = new StringBuilder();
                try {
                    String[] rtArregs = cookie.split(";");
                    if (rtArregs != null && rtArregs.length > 0) {
                        for (String keyValue : rtArregs) {
                            // A segment is dropped if it contains one of these keys anywhere, so
                            // "xfp=1" is dropped too. Example: "a=1; fp=2; b=3" splits into "a=1",
                            // " fp=2" and " b=3"; the middle one is dropped, giving "a=1; b=3;"
                            // with the spaces kept and a trailing semicolon.
                            if (!(keyValue.contains("XD=") || keyValue.contains("fp=") || keyValue.contains("res=") || keyValue.contains("umid=") || keyValue.contains("channel=") || keyValue.contains("NSUP=") || keyValue.contains("idfa=") || keyValue.contains("device_model="))) {
                                buffer.append(keyValue);
                                buffer.append(";");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If every segment was dropped the buffer is empty, and the whole unfiltered
                // cookie is sent instead.
                if (!TextUtils.isEmpty(buffer.toString())) {
                    reqBuilder.header("Cookie", buffer.toString());
                } else {
                    reqBuilder.header("Cookie", cookie);
                }
            }
        }
        reqBuilder.header("User-Agent", buildUserAgent());
        if (headParams != null) {
            for (Map.Entry<String, String> entry : headParams.entrySet()) {
                reqBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        return client.newCall(reqBuilder.build()).execute();
    }

    /**
     * Applies the same cookie filtering as getWithHeaders but adds no extra headers; User-Agent is
     * set before the cookie here, and the caller must close the Response.
     */
    public Response getWithCookie(String url, Map<String, String> map) throws IOException {

        Request.Builder reqBuilder = buildRequest(url, map);
        reqBuilder.header("User-Agent", buildUserAgent());
        if (DnsCache.cookieProvider != null) {
            CookieProvider service = (CookieProvider) DnsCache.cookieProvider;
            String cookie = service.getCookie();

            if (!TextUtils.isEmpty(cookie)) {
                // 去掉指定字段后的 cookie，若全部被去掉则使用原 cookie
                StringBuilder buffer = new StringBuilder();
                try {
                    String[] rtArregs = cookie.split(";");
                    if (rtArregs != null && rtArregs.length > 0) {
                        for (String keyValue : rtArregs) {
                            if (!(keyValue.contains("XD=") || keyValue.contains("fp=") || keyValue.contains("res=") || keyValue.contains("umid=") || keyValue.contains("channel=") || keyValue.contains("NSUP=") || keyValue.contains("idfa=") || keyValue.contains("device_model="))) {
                                buffer.append(keyValue);
                                buffer.append(";");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(buffer.toString())) {
                    reqBuilder.header("Cookie", buffer.toString());
                } else {
                    reqBuilder.header("Cookie", cookie);
                }
            }
        }

        return client.newCall(reqBuilder.build()).execute();
    }

    public String buildUserAgent() {
        Context context = DnsCache.appContext;
        // Returns empty without caching while there is no context, so a call made after the
        // context is set still builds the real value.
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(userAgent)) {
            StringBuilder buf = new StringBuilder();
            buf.append("ting_");

            if (DnsCache.appContext != null) {
                if (TextUtils.isEmpty(appVersion)) {
                    try {
                        PackageManager pm = DnsCache.appContext.getPackageManager();
                        appVersion = pm.getPackageInfo(
                                DnsCache.appContext.getPackageName(), 0
                        ).versionName;
                        if (!TextUtils.isEmpty(appVersion)) {
                            //版本号要求处理为 x.x.x
                            String[] versions = appVersion.split("\\.");
                            if (versions != null && versions.length > 3) {
                                StringBuilder realVersion = null;
                                for (int i = 0; i < 3; i++) {
                                    if (realVersion == null) {
                                        realVersion = new StringBuilder();
                                        realVersion.append(versions[i]);
                                    } else {
                                        realVersion.append(".");
                                        realVersion.append(versions[i]);
                                    }
                                }
                                if (realVersion != null) {
                                    appVersion = realVersion.toString();
                                }

                            }
                        }
                    } catch (Exception e) {
                        appVersion = "";
                    }

                }
            }

            buf.append(appVersion);
            buf.append("(");

            try {
                // The model name is URL-encoded so spaces and punctuation stay inside the header
                // format; "Pixel 5" becomes "Pixel+5".
                buf.append(URLEncoder.encode(Build.MODEL, "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
            buf.append(",");
            buf.append("Android");

            buf.append(Build.VERSION.SDK_INT);
            buf.append(")");
            // Example result for version 5.1.30, model "Pixel 5" and SDK level 30:
            // "ting_5.1.30(Pixel+5,Android30)".
            userAgent = buf.toString();
        }

        return userAgent;
    }


    /**
     * The response is closed unread, and every exception is printed and swallowed, so the caller
     * cannot tell whether the post succeeded.
     */
    public void postCompressed(String url, String message) {
        Request compressedRequest;
        ByteArrayOutputStream bos = null;//The outputStream is closed in the finally block
        try {
            byte[] reqBuffer = message.getBytes("UTF-8");
            bos = new ByteArrayOutputStream();
            GZIPOutputStream gzos = new GZIPOutputStream(bos);
            gzos.write(reqBuffer);
            // Closing the gzip stream writes its trailer into bos, so toByteArray must come after
            // this for the payload to be complete.
            gzos.close();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.method("POST", RequestBody.create(MediaType.parse("application/json"), bos.toByteArray()));
            if (null != DnsCache.cookieProvider) {
                CookieProvider service = (CookieProvider) DnsCache.cookieProvider;
                String cookie = service.getCookie();
                if (!TextUtils.isEmpty(cookie)) {
                    // Unlike the GET paths, the cookie is sent whole here, with no fields removed.
                    requestBuilder.header("Cookie", cookie);
                }
            }
            requestBuilder.header("User-Agent", buildUserAgent());
            // Tells the server that the JSON body is gzip-compressed.
            requestBuilder.header("Content-Encoding", "gzip");
            requestBuilder.header("Transfer-Encoding", "chunked");
            compressedRequest = requestBuilder.build();
            client.newCall(compressedRequest).execute().close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends map as a key-sorted query string and returns a builder for the URL, or null if
     * builder.url(url) throws. It changes the caller's map: the first "q" or "tag_name" value is
     * replaced by its URL-encoded form, and keys with null values are removed.
     */
    public final Request.Builder buildRequest(String url, Map<String, String> map) {
        Request.Builder request = null;
        if (null != map && !map.isEmpty()) {
            StringBuilder getUrlBuilder = new StringBuilder();
            getUrlBuilder.append(url);
            getUrlBuilder.append("?");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                // Only the first "q" or "tag_name" key met in iteration is encoded, and the loop
                // stops there; every other value goes into the query as given.
                if (key.equals("q") || key.equals("tag_name")) {
                    String value;
                    try {
                        value = URLEncoder.encode(entry.getValue(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // On failure the value becomes null, which the next loop removes from both
                        // the query and the map.
                        value = null;
                    }
                    map.put(key, value);
                    break;
                }
            }
            StringBuilder params = new StringBuilder();
            // Copying into a TreeMap sorts the parameters by key. Example: {b=2, a=1, q="x y"}
            // gives "?a=1&b=2&q=x+y".
            TreeMap tm = new TreeMap();
            tm.putAll(map);
            for (Object object : tm.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                String value = (String) entry.getValue();
                if (value != null) {
                    params.append((String) entry.getKey());
                    params.append("=");
                    params.append(value);
                    params.append("&");
                } else {
                    if (entry.getKey() != null) {
                        // Removes the null-valued key from the caller's map, not from tm, so the
                        // loop over tm is unaffected.
                        map.remove(entry.getKey());
                    }
                }
            }
            // Strips the trailing "&". If every value was null the map is now empty and params is
            // empty too, so the URL ends in a bare "?".
            if(!map.isEmpty()) {
                if (params.length() > 0) {
                    params.deleteCharAt(params.length() - 1);
                }
            }

            url = getUrlBuilder.append(params.toString()).toString();
        }
        LogUtil.info("url123", url);
        // Request.Builder.url throws on a malformed URL, in which case this method returns null.
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            request = builder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
}
