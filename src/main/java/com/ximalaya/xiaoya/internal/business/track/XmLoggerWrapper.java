/*
 * Turns tracking events into newline-terminated JSON lines and submits them to a shared
 * TrackLogUploadHandler's thread pool. The handler is built once in the static initializer, before
 * any writeLog call can run, with a LogUploader whose upload delegates to uploadLog, the blocking
 * network post below.
 */
package com.ximalaya.xiaoya.internal.business.track;

import com.ximalaya.xiaoya.internal.business.track.helper.Global;
import com.ximalaya.xiaoya.internal.business.track.helper.LogRecord;
import com.ximalaya.xiaoya.internal.business.track.helper.TrackLogUploadHandler;
import com.ximalaya.xiaoya.internal.business.track.helper.LogUploader;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public final class XmLoggerWrapper {

    private static final String TAG = "XmLoggerWrapper";
    public static TrackLogUploadHandler dispatcher;

    public XmLoggerWrapper() { }

    public static void writeLog(String event, Map<String, String> param) {
        LogRecord record = new LogRecord("xyos_speaker", event);
        // Entries with a null key are dropped and null values become empty strings; a null map
        // adds nothing.
        if (param != null) {
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getKey() != null) {
                    if (entry.getValue() == null) {
                        record.params.put(entry.getKey(), "");
                    } else {
                        record.params.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        JSONObject json = new JSONObject(record.params);
        // The JSON of params plus a newline is appended to the record's existing payload and
        // stored back on it; a map {sid=a} adds {"sid":"a"} followed by a newline.
        String payload = record.payload = record.payload + json.toString() + '\n';
        // Reading the public field once means the shutdown check and the submit use the same
        // handler even if dispatcher is reassigned meanwhile.
        TrackLogUploadHandler handler = dispatcher;
        // Once the thread pool is shut down, new events are dropped rather than queued.
        if (!handler.threadPool.isShutdown()) {
            // EnqueueTask is an inner class of the handler, so it is created bound to that handler
            // and given its queue.
            handler.threadPool.submit(handler.new EnqueueTask(handler.queue, payload));
            return;
        }
        handler.threadPool.shutdown();
    }

    static {
        // Built during class initialization; getGlobal returns a fresh Global on every call.
        dispatcher = new TrackLogUploadHandler(new LogUploader() {

            @Override
            public Response upload(String originLog, byte[] encryptLogBody) {
                return uploadLog(originLog, encryptLogBody);
            }

            @Override
            public Global getGlobal() {
                return new Global();
            }
        });
    }

    /**
     * Posts encryptLogBody synchronously, blocking the calling thread until the collector answers.
     * Returns null on IOException; otherwise the Response, still open, passes to the caller, who
     * must close it.
     */
    private static Response uploadLog(String originLog, byte[] encryptLogBody) {

        LogUtils.debug(TAG, "uploadXmTrackLog: start upload: originLog = " + originLog + ", encryptLogBody = " + encryptLogBody);

        OkHttpClient client = new OkHttpClient();
        // 构建文件上传请求体
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // 添加文件类型参数
        builder.addFormDataPart("log", null, RequestBody.create(MultipartBody.FORM, encryptLogBody));
        MultipartBody multipartBody = builder.build();

        // 构建请求
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://log-collector.example/collector/xy-xls/v1");
        requestBuilder.method("POST", multipartBody);
        Request request = requestBuilder.build();

        // 构建 Call，并提交请求
        Response response = null;
        try {
            Call call = client.newCall(request);
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // success here means any response arrived, including non-2xx statuses.
        LogUtils.debug(TAG, "uploadXmTrackLog: " + (response != null ? "success" : "fail"));
        return response;
    }

}
