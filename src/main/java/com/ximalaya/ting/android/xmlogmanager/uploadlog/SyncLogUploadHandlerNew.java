/*
 * Buffers log entries that must be sent at once, persists each to a local cache database, and
 * posts them in batches to the sync upload URL. Producer work (building a log string, queueing it,
 * triggering upload) runs on a single producer thread. Database inserts and deletes run on a
 * dedicated handler thread. Consumer batches run on the upload pool. A repeating tick posted on
 * the supplied handler keeps retrying while logs remain queued. Batches that do not succeed go
 * back into the retry queue and switch the tick to a jittered back-off, while successful batches
 * are reported as monitor events and deleted from the database.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.XmLogger;
import com.ximalaya.ting.android.xmlog.XmLogger.Builder;
import com.ximalaya.ting.android.xmlogmanager.uploadlog.XlogDataDebug.HttpDebugEntity;
import com.ximalaya.ting.android.xmlogmanager.uploadlog.db.CacheHelper;
import com.ximalaya.ting.android.xmlogmanager.uploadlog.db.CacheLog;
import com.ximalaya.ting.httpclient.HttpClient;
import com.ximalaya.ting.httpclient.HttpClientConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class SyncLogUploadHandlerNew extends UploadFailStrategy {
    /**
     * Base period of the retry tick in milliseconds; after a failure a random extra delay below
     * LOOP_INTERVAL_MILL_FLOAT is added.
     */
    public static long LOOP_INTERVAL_MILL = 2000L;
    public static long LOOP_INTERVAL_MILL_FLOAT = 3000L;
    /**
     * Freshly produced logs; Consumer drains this queue before touching cachedLog so new entries
     * go out first.
     */
    public BlockingQueue<CacheLog> cacheLogBodies = new LinkedBlockingQueue<>();
    /**
     * Minimum gap between non-immediate uploads, replaced at runtime by the numeric value of the
     * x-xlog-async-gap response header when it is zero or more.
     */
    public long syncLogUpIntervalMill = 100L;
    public static final long MIN_UPLOAD_INTERVAL_MILL = 100L;
    /**
     * Cap on the characters collected into one batch; it is checked before each append, so the
     * last log added can push a batch past 52,428,800 characters.
     */
    public static final int MAX_UPLOAD_SIZE = 50 * 1024 * 1024;
    /**
     * Logs waiting for a retry: entries from batches that did not succeed plus entries restored
     * from the database at startup.
     */
    public BlockingQueue<CacheLog> cachedLog = new LinkedBlockingQueue<>();
    public ICreateGlobalFactory factory;
    public ThreadPoolExecutor upLoadThreadPool;
    /**
     * Set by Consumer when its batch went back to cachedLog; while it is true and a tick is
     * pending, upload() defers to the tick.
     */
    public volatile boolean isFailed;
    /**
     * Ticks currently posted on handler; postDelay cancels every queued one before adding a new
     * one, so normally a single tick is pending.
     */
    public BlockingQueue<LoopCallBack> loopCallBacks = new LinkedBlockingQueue<>();
    public ExecutorService executorService;
    public Context context;
    public Handler handler;
    /**
     * Serial thread for all CacheHelper database calls, so inserts, queries and deletes never run
     * on the producer or upload threads.
     */
    public HandlerThread dbThread = new HandlerThread("");
    public Handler dbHandler;
    public Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            upload(false);
        }
    };

    /**
     * The producer executor and the upload pool are created before initCachedLogs, because
     * restored logs are handed to the executor and then uploaded through the pool.
     */
    public SyncLogUploadHandlerNew(Context context, ICreateGlobalFactory factory, Handler handler) {
        this.factory = factory;
        executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "同步日志生产线程");
            }
        });
        createPool();
        this.context = context;
        this.handler = handler;
        // The thread must be started before getLooper, since HandlerThread only provides a looper
        // once it is running.
        dbThread.start();
        dbHandler = new Handler(dbThread.getLooper());
        initCachedLogs();
    }

    /**
     * Hands a finished batch to the producer thread for success reporting and database deletion.
     */
    private void clearCacheLogs(List<CacheLog> cacheLogs) {
        if (cacheLogs != null && cacheLogs.size() != 0) {
            final List<CacheLog> toDeleteLog = new ArrayList<>(cacheLogs);
            // Emptying the caller's list is what makes Consumer's finally block treat the batch as
            // delivered rather than re-queue it.
            cacheLogs.clear();
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    clearCacheLogsInternal(toDeleteLog);
                }
            });
        }
    }

    /**
     * Emits a success monitor event per log, collects the ids of non-null entries while emptying
     * the list, then deletes those rows on the database thread.
     */
    private void clearCacheLogsInternal(List<CacheLog> cacheLogs) {
        if (cacheLogs != null && cacheLogs.size() != 0) {
            success(cacheLogs);
            final ArrayList<Long> idList = new ArrayList<>();
            Iterator<CacheLog> iterator = cacheLogs.iterator();
            while (iterator.hasNext()) {
                CacheLog log = iterator.next();
                if (log != null) {
                    idList.add(log.id);
                }
                iterator.remove();
            }
            dbHandler.post(new Runnable() {
                @Override
                public void run() {
                    CacheHelper.getInstance().deleteLogs(idList);
                }
            });
        }
    }

    /**
     * One upload pass: drains both queues into a newline-separated text batch, prefixes the global
     * header string, compresses, encrypts and posts it, and re-queues the batch unless it was
     * cleared.
     */
    public class Consumer implements Runnable {

        private Consumer() {
        }

        @Override
        public void run() {
            final ArrayList<CacheLog> cacheLogs = new ArrayList<>();
            try {
                if (cacheLogBodies.size() > 0 || cachedLog.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    // Each take() runs only after a size check, so a take blocks only if another
                    // thread drained the queue in between.
                    while ((cacheLogBodies.size() > 0 || cachedLog.size() > 0) && (builder.length() < MAX_UPLOAD_SIZE)) {
                        CacheLog log;
                        if (cacheLogBodies.size() > 0) {
                            log = cacheLogBodies.take();
                        } else {
                            log = cachedLog.take();
                        }
                        if (log == null) {
                            continue;
                        }
                        cacheLogs.add(log);
                        String content = log.content;
                        builder.append(content);
                        if (!content.endsWith("\n")) {
                            builder.append("\n");
                        }
                    }
                    if (cacheLogs.size() == 0) {
                        return;
                    }
                    if (builder.length() == 0) {
                        clearCacheLogs(cacheLogs);
                    } else {
                        // A failure in the factory is only printed, and the batch is then sent
                        // without the global prefix.
                        Global global = null;
                        try {
                            global = factory.createGlobalFactory();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The UTF-8 byte length of the global prefix is passed to compress; the
                        // short cast keeps only its low 16 bits, and it stays 0 when there is no
                        // prefix.
                        short length = 0;
                        String globalStr = null;
                        if (global != null) {
                            globalStr = Utils.getGlobalStr(global);
                            try {
                                length = (short) (globalStr.getBytes("UTF-8").length);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        String str;
                        if (globalStr != null) {
                            str =globalStr + builder.toString();
                        } else {
                            str = builder.toString();
                        }
                        HttpDebugEntity httpDebugEntity = null;
                        if (XlogDataDebug.getInstance().isOpen()) {
                            httpDebugEntity = new HttpDebugEntity();
                            httpDebugEntity.requestData = str;
                        }
                        // Returning here leaves cacheLogs filled, so the finally block puts the
                        // batch back into cachedLog for a retry.
                        byte[] bytes = Utils.compress(str, length, "UTF-8");
                        if (bytes == null) {
                            return;
                        }
                        String encryptKey = factory.getCommEncryptKey();
                        // A missing key is replaced by an empty string before encryption, so
                        // encrypt always receives a non-null key.
                        if (encryptKey == null) {
                            encryptKey = "";
                        }
                        bytes = EncryptUtil.encrypt(bytes, encryptKey);
                        boolean success = uploadLog(cacheLogs,bytes,httpDebugEntity);
                        if (success) {
                            clearCacheLogs(cacheLogs);
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // cacheLogs is non-empty only if the batch was not cleared: upload failure,
                // compression returning null, or an exception. Such logs return to cachedLog and
                // the failure flag is raised.
                if (cacheLogs.size() > 0) {
                    cachedLog.addAll(cacheLogs);
                    isFailed = true;
                    // A tick is scheduled only when none is pending, so a failing batch always
                    // leaves a retry tick behind.
                    if (loopCallBacks.size() == 0) {
                        postDelay();
                    }
                } else {
                    isFailed = false;
                }
            }
        }
    }
    /**
     * Seconds from a response header; postDelay multiplies it by 1000 and uses it as a lower bound
     * on the tick delay. A value that does not parse keeps the previous value.
     */
    public int nextDelaySecond;
    /**
     * Posts the encrypted batch, applies server control headers, and returns true only for an HTTP
     * success whose JSON result code is 0; every other outcome calls fail and returns false.
     */
    private boolean uploadLog(List<CacheLog> cacheLogs, byte[] bytes, HttpDebugEntity httpEntity){
        Response execute = null;
        String sResponse = null;
        try {
            initOkHttp();
            execute = HttpClient.getInstance()
                    .url(getSyncUpLoadUrl())
                    .addContent("log", null, bytes)
                    .postImmediately();
            // Once the post returns without throwing, entries are marked uploaded, so later fail
            // calls emit monitor events only for logs that never reached the server.
            for (CacheLog next : cacheLogs) {
                if (next != null) {
                    next.hasUploaded = true;
                }
            }
            // An empty or missing header resets the extra delay to 0.
            String retryDelay = execute.header("");
            if (TextUtils.isEmpty(retryDelay)) {
                nextDelaySecond = 0;
            } else {
                try {
                    nextDelaySecond = Integer.parseInt(retryDelay);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
            // A present header is split on commas and passed to XmLogger as the list of sync close
            // types.
            String closeTypes = execute.header("");
            if (closeTypes != null) {
                String[] split = closeTypes.split(",");
                List<String> closeTypeList = Arrays.asList(split);
                if (closeTypeList.size() > 0) {
                    XmLogger.Control.setSyncCloseTypes(closeTypeList);
                }
            }
            // For example, a header value of 500 makes the next non-immediate uploads wait at
            // least 500 ms apart; negative or non-numeric values are ignored.
            String asyncGap = execute.header("x-xlog-async-gap");
            if (asyncGap != null) {
                try {
                    int asyncGapNum = Integer.parseInt(asyncGap);
                    if (asyncGapNum >= 0) {
                        syncLogUpIntervalMill = asyncGapNum;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only the exact string true enables the not-send flag; any other present value clears
            // it, and an absent header leaves it unchanged.
            String notSend = execute.header("");
            if (notSend != null) {
                if ("true".equals(notSend)) {
                    XmLogger.Control.setSyncLogNotSend(true);
                } else {
                    XmLogger.Control.setSyncLogNotSend(false);
                }
            }

            int code = execute.code();
            Map<String, String> headers = null;
            if (XlogDataDebug.getInstance().isOpen()) {
                headers = XlogDataDebug.getHeaders(execute.headers());
            }
            // A body that is not JSON, or that lacks the field, throws and ends in the generic
            // catch, which also reports failure.
            if (execute.isSuccessful()) {
                sResponse = execute.body().string();
                JSONObject jsonObject = new JSONObject(sResponse);
                int ret = jsonObject.getInt("");

                if (ret == 0) {
                    return true;
                } else {
                    fail("1", "response success ret : " + jsonObject.getInt(""), cacheLogs);
                }
            } else {
                fail("1", "response code : " + execute.code(), cacheLogs);
            }
            // The debug entity is filled and logged on the paths that do not return true.
            if (httpEntity != null) {
                httpEntity.isSync = true;
                httpEntity.url = getSyncUpLoadUrl();
                httpEntity.code = code;
                httpEntity.responseData = sResponse;
                httpEntity.setHeaders(headers);
                XlogDataDebug.getInstance().log(httpEntity);
            }
            return false;
        } catch (IOException e) {
            fail("1", wipeOutLineBreak(e.getMessage()), cacheLogs);
        } catch (Exception e) {
            fail("1", wipeOutLineBreak(e.getMessage()), cacheLogs);
        } finally {
            // The response is closed on every path, including after the early return true.
            if(execute != null)execute.close();
        }
        return false;
    }

    /**
     * Keeps only the first line of a message: "timeout\nat x" becomes "timeout", "\nabc" becomes
     * an empty string, and null or empty input gives an empty string.
     */
    public static String wipeOutLineBreak(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        } else {
            if (msg.contains("\n")) {
                String[] split = msg.split("\n");
                if (split != null && split.length > 0) {
                    msg = split[0];
                }
            }
            return msg;
        }
    }

    /**
     * Emits a realtime-upload monitor event with the given status for each not-yet-uploaded log
     * that has a builder, but only while asynchronous logging is enabled.
     */
    private void fail(String status, String errorMsg, List<CacheLog> cacheLogs){
        if (XmLogger.Control.isEnableAsyncLog()) {
            Iterator<CacheLog> iterator = cacheLogs.iterator();
            if (cacheLogs.size() > 0){
                while (iterator.hasNext()) {
                    CacheLog next = iterator.next();
                    if (next.mBuilder != null && !next.hasUploaded) {
                        monitorRealtimeUpload(next.mBuilder, status, errorMsg);
                    }
                }
            }
        }
    }

    /**
     * Restores logs persisted by earlier sessions. The query runs on the database thread, and the
     * results are then queued on the producer thread and uploaded immediately.
     */
    private void initCachedLogs() {
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                final ArrayList<CacheLog> cacheLogs = new ArrayList<>();
                try {
                    CacheHelper.getInstance().init(context);
                    List<CacheLog> cacheLogList = CacheHelper.getInstance().queryCachedLogs();
                    if (cacheLogList != null && cacheLogList.size() > 0) {
                        for (CacheLog cacheLog : cacheLogList) {
                            if (cacheLog != null) {
                                //从数据库恢复的日志标记为已上传
                                cacheLog.hasUploaded = true;
                                cacheLogs.add(cacheLog);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cacheLogs.size() == 0) {
                    return;
                }
                // Nothing is queued or uploaded when the query returned nothing or threw.
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        cachedLog.addAll(cacheLogs);
                        upload(true);
                    }
                });
            }
        });
    }


    /**
     * Producer step for one log: persists it, queues it in memory, and triggers an upload. With a
     * null builder it is a retry tick that triggers an upload only while logs remain.
     */
    public class Product implements Runnable {
        public Builder builder;

        public Product(Builder builder) {
            this.builder = builder;
        }

        @Override
        public void run() {
            try {
                if (builder != null) {
                    final String content = builder.buildLogStr();
                    final int hashCode = content.hashCode();
                    // The database insert is posted to the database thread and is not awaited; the
                    // in-memory entry is queued right away.
                    dbHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CacheHelper.getInstance().insertLog(hashCode, content);
                        }
                    });
                    CacheLog cacheLog = new CacheLog(hashCode, content);
                    cacheLog.mBuilder = builder;
                    cacheLogBodies.put(cacheLog);
                } else {
                    // Returning without calling upload means no new tick is posted, so the retry
                    // loop stops once both queues are empty and restarts with the next log.
                    if (cachedLog.size() == 0 && cacheLogBodies.size() == 0) {
                        return;
                    }
                }
                // A tick (null builder) counts as non-immediate and is subject to the interval
                // throttle.
                boolean isAtOnce = builder != null && builder.isUploadAtOnce();
                upload(isAtOnce);
            } catch (InterruptedException e) {
                XmLogger.log(builder);
                monitorRealtimeUpload(builder, "1", wipeOutLineBreak(e.getMessage()));
                e.printStackTrace();
            }
        }
    }

    /**
     * Reinitialises the shared HttpClient before every post, using the factory's OkHttpClient when
     * it supplies one and the default configuration otherwise.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = null;
        if (factory != null) {
            okHttpClient = factory.getOkHttpClient();
        }
        if (okHttpClient == null) {
            HttpClientConfig httpClientConfig = HttpClientConfig.createDefault(context);
            HttpClient.getInstance().init(httpClientConfig);
        } else {
            HttpClientConfig httpClientConfig = new HttpClientConfig.Builder(context)
                    .okHttpClient(okHttpClient)
                    .build();
            HttpClient.getInstance().init(httpClientConfig);
        }
    }

    /**
     * Timer tick posted on handler; it removes itself from the pending set and routes a
     * null-builder Product through the producer thread.
     */
    public class LoopCallBack implements Runnable {
        private LoopCallBack() {
        }

        @Override
        public void run() {
            loopCallBacks.remove(this);
            putToProduct(null);
        }
    }

    /**
     * Synchronized so that the throttle check and the update of lastUploadTime are not interleaved
     * between callers.
     */
    private synchronized void upload(boolean isImmediate) {
        long now = System.currentTimeMillis();
        // After a failure, a pending tick owns the retry timing, so direct triggers are dropped
        // until that tick fires.
        if (isFailed && loopCallBacks.size() != 0) {
            return;
        }
        postDelay();
        // For example, with a 100 ms interval, a non-immediate call 60 ms after the last upload
        // returns here, but the tick has already been re-armed above, so the logs still go out
        // later.
        if (!isImmediate && (now - lastUploadTime < syncLogUpIntervalMill)) {
            return;
        }
        if(!canUploadSyncLog())return;

        // Immediate uploads leave lastUploadTime unchanged, so they do not delay the next
        // throttled upload.
        if (!isImmediate) {
            lastUploadTime = now;
        }
        upLoadThreadPool.execute(new Consumer());
    }

    /**
     * Cancels all queued ticks and posts one new tick, whose delay is the base period, plus jitter
     * after a failure, and at least the server's retry delay.
     */
    private void postDelay() {
        while (loopCallBacks.size() > 0) {
            try {
                LoopCallBack loopCallBack = loopCallBacks.take();
                if (loopCallBack != null) {
                    handler.removeCallbacks(loopCallBack);
                }
            } catch (InterruptedException ignored) {
                ignored.printStackTrace();
            }
        }
        long delay = LOOP_INTERVAL_MILL;
        LoopCallBack loopCallBack = new LoopCallBack();
        loopCallBacks.add(loopCallBack);
        if (isFailed) {
            // nextInt(3000) gives 0 to 2999, and % 2999 maps 2999 to 0, so the failure delay
            // ranges from 2000 to 4998 ms.
            delay = delay + (new Random(System.currentTimeMillis()).nextInt((int) LOOP_INTERVAL_MILL_FLOAT)) % (LOOP_INTERVAL_MILL_FLOAT - 1);
        }
        // For example, with nextDelaySecond = 5 and a computed delay of 3200 ms, the tick fires
        // after 5000 ms.
        handler.postDelayed(loopCallBack, Math.max(delay, nextDelaySecond * 1000));
    }

    /**
     * Every Product runs on the single producer thread, so builds and queue insertions keep their
     * submission order.
     */
    private void putToProduct(Builder builder) {
        executorService.execute(new Product(builder));
    }

    /**
     * Builds the pool that runs Consumer batches, with a 10-second keep-alive for idle threads.
     */
    private void createPool() {
        upLoadThreadPool = new ThreadPoolExecutor(
                //核心线程数量
                1,
                //最大线程数，这里是核心线程 + 非核心数
                10,
                //当线程池中空闲线程超出核心线程数持续存活10秒钟时会被回收
                10,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue()
                , new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "");
            }
        });
        // Allows even the core thread to expire after 10 idle seconds, so an idle handler keeps no
        // upload thread alive.
        upLoadThreadPool.allowCoreThreadTimeOut(true);
    }

    @Override
    public long getFloatNum() {
        return 0;
    }

    public static void success(List<CacheLog> cacheLogs) {
        if (cacheLogs.size() > 0) {
            for (CacheLog log : cacheLogs) {
                if (log != null && log.mBuilder != null) {
                    monitorRealtimeUpload(log.mBuilder, "0", "success");
                }
            }
        }
    }

    /**
     * Logs an xlogMonitor/realtimeUpload event with the state ("0" success, "1" failure), the
     * original log's type and subtype, and its metaId.
     */
    public static void monitorRealtimeUpload(Builder builder, String state, String errorMsg) {
        if (builder != null && !TextUtils.isEmpty(state) && errorMsg != null) {
            Builder builderInner = null;
            int metaId = 0;
            String logContent = builder.getLogContent();
            // metaId is parsed only when the content is JSON containing that key; otherwise, or on
            // a parse error, it stays 0.
            if (logContent != null && logContent.contains("metaId")) {
                try {
                    JSONObject object = new JSONObject(logContent);
                    metaId = object.optInt("metaId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            builderInner = Builder.buildLog("xlogMonitor", "realtimeUpload");
            builderInner.putString("state", state);
            builderInner.putString("type", builder.getType());
            builderInner.putString("subType", builder.getSubType());
            builderInner.putInt("metaId", metaId);
            builderInner.putString("errorMsg", errorMsg);
            XmLogger.log(builderInner);
        }
    }

    /**
     * Sync upload needs a factory, the factory's permission and an available network; if any is
     * missing, upload() returns before starting a Consumer.
     */
    @Override
    public boolean canUploadSyncLog() {
        ICreateGlobalFactory factory = this.factory;
        return factory != null && factory.canUpload() && Utils.isNetworkAvailable(context);
    }

    @Override
    public boolean canUpload() {
        return true;
    }

    /**
     * Queues an immediate upload on the producer thread, so it runs after any Products already
     * submitted.
     */
    @Override
    public void uploadAppToBack() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                upload(true);
            }
        });
    }

    /**
     * Entry point for a log that must be sent at once; all work happens asynchronously on the
     * producer thread.
     */
    @Override
    public void uploadSyncLog(Builder builder) {
        putToProduct(builder);
    }
}
