/*
 * Adds shared device and client parameters to each request before it is sent. GET requests get
 * them as query parameters and form-body requests as extra form fields. A parameter name already
 * present keeps the caller's value. Other requests whose body is not a form pass through
 * untouched.
 */
package app.auth.token;

import android.os.Build;

import app.player.session.PlayerRegistry;
import app.util2.ContextUtils;
import app.util2.DeviceUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数：GET 的 query 和 POST 表单里没有时补上 device_id、sn、client_os_type、version_code（升级检查按它比较）。
 */
public class CommonParamInterceptor implements Interceptor {

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The values are collected again for every request; client_os_type is always the fixed
        // value 2.
        String[][] params = {{"device_id", DeviceUtils.getDeviceId()}, {"sn", getSerialNumber()}, {"client_os_type", "2"},
                {"version_code", String.valueOf(PlayerRegistry.getVersionCode(ContextUtils.appContext))}};
        if ("GET".equalsIgnoreCase(request.method())) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (String[] param : params) {
                // Presence is checked on the original URL, so a caller-supplied sn keeps its value
                // and no second sn is added.
                if (request.url().queryParameter(param[0]) == null) {
                    url.addQueryParameter(param[0], param[1]);
                }
            }
            request = request.newBuilder().url(url.build()).build();
        } else if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder form = new FormBody.Builder();
            // FormBody cannot be edited, so the existing fields are copied in their encoded form
            // first. They keep their order and encoding, and missing parameters are appended after
            // them.
            for (int i = 0; i < body.size(); i++) {
                form.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            for (String[] param : params) {
                boolean present = false;
                for (int i = 0; i < body.size(); i++) {
                    // Names are compared in decoded form. add() encodes the new values, while the
                    // copied fields were already encoded.
                    present |= param[0].equals(body.name(i));
                }
                if (!present) {
                    form.add(param[0], param[1]);
                }
            }
            // The original method is kept, so a form sent with PUT or PATCH is extended the same
            // way as POST.
            request = request.newBuilder().method(request.method(), form.build()).build();
        }
        return chain.proceed(request);
    }
}
