/*
 * Holds process-wide trace state in a single instance, created the first time getInstance is
 * called. Its fields are public and set by other code. Events are sent only after enableTrace is
 * true and a config has been assigned. applyVersion writes into that config's overrideVersion,
 * which TraceSdkConfig.getCurrentVersion then prefers. The constructor starts a "trace"
 * HandlerThread, and every EventRecord upload runs on it, one after another in the order posted.
 */
package app.trace;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.Gson;
import com.ximalaya.ting.android.xmtrace.model.ConfigInfo;
import com.ximalaya.ting.android.xmtrace.model.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;

import app.utils.CommonUtils;

/**
 * 埋点 SDK 的运行状态：配置（TraceSdkConfig）、后台线程的 handler、待发事件和前后台记录。
 * 事件在 handler 线程上以 JSON 发往 config 的采集地址（经 TraceEnvironment 的客户端）。
 */
public class TraceRuntime {

    /**
     * The JVM initializes the holder class once, on first access, so the instance is created
     * lazily and exactly once without locks.
     */
    public static class Holder {
        public static final TraceRuntime INSTANCE = new TraceRuntime();
    }

    public Context context;
    public TraceSdkConfig config;
    public Handler handler;
    public boolean enableTrace;
    public boolean checkMode;
    public boolean xpathMatchEnabled;
    public boolean traceExposure;
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public long foregroundStart;
    public boolean lockResumePending;
    public String stateSource;
    /**
     * ConcurrentHashMap does not accept null keys, so removeEvent(null) throws.
     */
    public Map<String, Event> pendingEvents = new ConcurrentHashMap<>();
    public Timer pendingTimer;
    /**
     * 0：已完成的配置加载次数；1：加载状态。
     */
    public AtomicIntegerArray counters = new AtomicIntegerArray(2);

    public static TraceRuntime getInstance() {
        return Holder.INSTANCE;
    }

    public TraceRuntime() {
        // The thread is started and never quit, so it lasts as long as the process.
        HandlerThread thread = new HandlerThread("trace");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public boolean isTraceEnabled() {
        return enableTrace;
    }

    public boolean isReportable() {
        // With config still null, send returns early and the event is dropped.
        return enableTrace && config != null;
    }

    /**
     * Does nothing while config is null, so a version applied before the config exists is not
     * kept.
     */
    public void applyVersion(ConfigInfo.VersionInfo version) {
        if (config != null) {
            config.overrideVersion = version;
        }
    }

    public void removeEvent(String key) {
        pendingEvents.remove(key);
    }

    /**
     * 一条埋点事件。
     */
    public static class EventRecord {
        public String eventName;
        public int eventId;
        public int eventCode;
        public int type;
        public String currPage;
        public String state;
        public Map<String, String> params = new HashMap<>();

        public void setType(int type) {
            this.type = type;
        }

        public String getCurrPage() {
            return currPage;
        }

        public void send() {
            final TraceRuntime trace = getInstance();
            if (!trace.isReportable()) {
                return;
            }
            // The record is turned into JSON on the caller's thread, so changes made to its fields
            // after send returns are not uploaded.
            final byte[] data = new Gson().toJson(this).getBytes();
            trace.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // config is read when the task runs, not when it was posted. Exceptions
                        // are printed here so they do not stop the handler thread.
                        CommonUtils.uploadTraceData(data, trace.config.getCollectorUrl(), trace.config.configProvider);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void report() {
            send();
        }
    }
}
