/*
 * Supplies the environment values that a trace library asks for through TraceEnvironment. It gives
 * a header map carrying the device uuid and the app's default OkHttp client, and it answers fixed
 * null, zero or empty values for the rest. The event hooks and saveTimestamp have empty bodies, so
 * calls to them do nothing here.
 */
package app.business;

import app.http.client.HttpClients;
import app.trace.TraceEnvironment;
import app.util2.DeviceUtils;
import app.util2.JsonUtils;
import com.ximalaya.ting.android.xmtrace.model.UploadEvent;
import com.miroria.wearkid.core.db.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsConfig implements TraceEnvironment {
    public Map<String, String> headers;

    public AnalyticsConfig() {
        // The map is built once per instance, and getHeaders hands out this same map, so entries a
        // caller adds stay visible to later calls.
        headers = new HashMap<>(4);
        headers.put("deviceId_cus", DeviceUtils.getUuid());
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public void saveTimestamp(long timestamp, String message) {
    }

    @Override
    public long getCurrentTime() {
        // Returns the logged-in user's uid parsed as a long, or 0 when no user is logged in or the
        // session holds no user info.
        if (UserSession.getInstance().isLogin()) {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            if (userInfo != null) {
                return JsonUtils.parseLong(userInfo.uid);
            }
        }

        return 0;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public okhttp3.OkHttpClient getApiService(String baseUrl) {
        // baseUrl is not used; every call gets the shared default client.
        return HttpClients.defaultClient();
    }

    @Override
    public void recordEvent(String appKey, String deviceId, String event) {
    }

    @Override
    public void reportEvent(String appKey, String deviceId, Map<String, Object> map) {
    }

    @Override
    public void uploadEvent(String appKey, String deviceId, String s, UploadEvent uploadEvent) {
    }

    @Override
    public Map<String, String> getCommonParams() {
        return null;
    }
}
