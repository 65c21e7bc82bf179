package com.ximalaya.xiaoya.internal.business.track;

import com.ximalaya.xiaoya.internal.business.track.helper.Global;
import com.ximalaya.xiaoya.internal.business.track.helper.LogRecord;
import com.ximalaya.xiaoya.internal.business.track.helper.LogUploadHandler;
import com.ximalaya.xiaoya.internal.business.track.helper.LogUploader;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import k.a0;
import k.b0;
import k.e_2;
import k.w;
import k.x;
import k.y;
import k.z;

import org.json.JSONObject;

public final class XmLoggerWrapper {

    private static final String TAG = "XmLoggerWrapper";
    public static LogUploadHandler dispatcher;

    public XmLoggerWrapper() { }

    /**
     * Builds one "xyos_speaker" record, adds its parameters as a newline-terminated JSON line to
     * the payload and queues the upload.
     */
    public static void writeLog(String event, Map<String, String> param) {
        LogRecord record = new LogRecord("xyos_speaker", event);
        if (param != null) {
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Entries with a null key are dropped, so the JSON built from record.params only
                // ever sees non-null keys.
                if (entry.getKey() != null) {
                    // Null values become "" so the key still shows up in the JSON line.
                    if (entry.getValue() == null) {
                        record.params.put(entry.getKey(), "");
                    } else {
                        record.params.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        JSONObject json = new JSONObject(record.params);
        String payload = record.payload = record.payload + json.toString() + '\n';
        LogUploadHandler handler = dispatcher;
        // Once the executor is shut down, new events are dropped rather than queued.
        if (!handler.executor.isShutdown()) {
            handler.executor.submit(handler.new UploadTask(handler.uploader, payload));
            return;
        }
        handler.executor.shutdown();
    }

    static {
        // Created when the class loads; each upload goes through uploadLog, and every getGlobal
        // call returns a new Global.
        dispatcher = new LogUploadHandler(new LogUploader() {

            @Override
            public b0 upload(String originLog, byte[] encryptLogBody) {
                return uploadLog(originLog, encryptLogBody);
            }

            @Override
            public Global getGlobal() {
                return new Global();
            }
        });
    }

    /**
     * Runs on the dispatcher's executor, not on the caller's thread; originLog is only logged, and
     * just encryptLogBody is sent.
     */
    private static b0 uploadLog(String originLog, byte[] encryptLogBody) {

        LogUtils.debug(TAG, "uploadXmTrackLog: start upload: originLog = " + originLog + ", encryptLogBody = " + encryptLogBody);

        x client = new x();
        // 构建文件上传请求体
        w.a builder = new w.a();
        builder.e(w.f);
        // 添加文件类型参数
        builder.b("log", null, a0.create(w.f, encryptLogBody));
        w multipartBody = builder.d();

        // 构建请求
        z.a requestBuilder = new z.a();
        requestBuilder.h("https://log-collector.example/collector/xy-xls/v1");
        requestBuilder.f("POST", multipartBody);
        z request = requestBuilder.a();

        // 构建 Call，并提交请求
        b0 response = null;
        // I/O errors are caught here and come back as a null response, so callers must handle
        // null.
        try {
            e_2 call = client.a(request);
            response = ((y) call).b();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // "success" only means some response arrived, whatever its status.
        LogUtils.debug(TAG, "uploadXmTrackLog: " + (response != null ? "success" : "fail"));
        return response;
    }

}
