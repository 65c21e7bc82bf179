/*
 * Everything the trace code asks of the host app. TraceReporter forwards its events and page-show
 * times here, and TraceSdkConfig uses a no-op version when no provider is given.
 */
package app.trace;

import com.ximalaya.ting.android.xmtrace.model.UploadEvent;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 埋点 SDK 向宿主取的环境：设备、应用、网络客户端和公共参数。
 */
public interface TraceEnvironment {

    boolean isDebug();

    /**
     * TraceReporter.notifyPageShow passes the page name in as message.
     */
    void saveTimestamp(long timestamp, String message);

    long getCurrentTime();

    String getDeviceId();

    boolean isEnabled();

    String getAppKey();

    int getVersionCode();

    String getUserAgent();

    Map<String, String> getHeaders();

    OkHttpClient getApiService(String baseUrl);

    void recordEvent(String appKey, String deviceId, String event);

    void reportEvent(String appKey, String deviceId, Map<String, Object> map);

    void uploadEvent(String appKey, String deviceId, String url, UploadEvent uploadEvent);

    Map<String, String> getCommonParams();
}
