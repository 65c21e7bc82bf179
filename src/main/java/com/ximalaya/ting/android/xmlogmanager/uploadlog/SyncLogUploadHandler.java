/*
 * Buffers log builders in a bounded queue through a single producer thread, then drains them on a
 * one-thread upload pool. Each batch's lines are joined, prefixed with global info, compressed,
 * encrypted and posted in one HTTP request. Uploads are throttled by a minimum interval, a
 * server-supplied delay and the inherited failure backoff. Response headers retune the interval,
 * the delay and switches in XmLogger.Control. Each log's outcome is reported through
 * monitorRealtimeUpload. The waiting flag, lastUploadTime and uploadingLog are shared by the
 * producer thread, the upload pool thread and the handler's thread.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.XmLogger;
import com.ximalaya.ting.httpclient.HttpClient;
import com.ximalaya.ting.httpclient.HttpClientConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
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

public class SyncLogUploadHandler extends UploadFailStrategy {
    public static final String TAG = "SyncLogUploadHandler";
    public String url;
    /**
     * When an upload is refused, the queue is trimmed down to this many entries, and the excess is
     * dropped or re-logged locally. It sits below the queue capacity of 200.
     */
    public static final int MAX_CATCH_DATA_NUM = 150;
    public ExecutorService executorService;
    public BlockingQueue<SyncLogBody> cacheLogBodies;
    public Handler handler;
    public ICreateGlobalFactory factory;
    /**
     * Compared against the StringBuilder length, so it counts chars, not bytes. It is checked
     * before each append, so a batch can exceed it by one line.
     */
    public static final int MAX_UPLOAD_SIZE = 50 * 1024 * 1024;
    // 同步日志允许上传的时间间隔，单位毫秒
    public long syncLogUpIntervalMill = 100;

    public static final long MIN_UPLOAD_INTERVAL_MILL = 100;

    /**
     * xlog线程池
     */
    public ThreadPoolExecutor upLoadThreadPool;

    public Context context;

    /**
     * When false, computeDelayTime subtracts MAX_FAIL_COUNT_ON_DISABLE_DELAY from the failure
     * count, so backoff only starts after that many consecutive failures.
     */
    public static boolean enableDelayOnFail;


    /**
     * A value of -1 turns backoff off entirely, because computeDelayTime then forces the count to
     * 0. updateSettings can overwrite this and the two delays below.
     */
    public static int MAX_FAIL_COUNT_ON_DISABLE_DELAY = 5;

    public static int BASE_TIME_MILL = 20 * 1000;

    public static int FLOAT_TIME_MILL = 60 * 1000;

    /**
     * 下一次上传延迟
     */
    public int nextDelaySecond;

    /**
     * Queue element wrapping one builder; a body built with a null builder passes the null checks
     * in Product and the finally scan in uploadLog.
     */
    public static class SyncLogBody {
        public XmLogger.Builder builder;

        public SyncLogBody(XmLogger.Builder content) {
            super();
            this.builder = content;
        }
    }



    /**
     * The url field is resolved once here, but uploadLog asks getSyncUpLoadUrl again on every
     * request.
     */
    public SyncLogUploadHandler(Context context, ICreateGlobalFactory factory, Handler handler) {
        super();
        this.factory = factory;
        this.url =getSyncUpLoadUrl();
        executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "同步日志生产线程");
                return thread;   }
        });
        createPool();
        // A capacity of 200 makes put block the producer thread when the queue is full, so later
        // submissions wait in the single-thread executor's queue.
        cacheLogBodies = new LinkedBlockingQueue<>(200);
        this.context = context;
        this.handler = handler;
    }

    /**
     * One worker with an unbounded queue serializes Consumers, so only one uploadLog runs at a
     * time. The core thread exits after 2 idle seconds.
     */
    private void createPool() {
        upLoadThreadPool = new ThreadPoolExecutor(1, 1, 2, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "");
                    }
                });
        upLoadThreadPool.allowCoreThreadTimeOut(true);
    }

    /**
     * Runs on the producer thread. It enqueues the body and starts an upload right away when the
     * log is realtime or no delayed retry is pending.
     */
    public class Product implements Runnable{

        public SyncLogBody body;

        public Product(SyncLogBody body){
            this.body=body;
        }


        @Override
        public void run() {
            try {
                cacheLogBodies.put(body);
                //如果有实时上传的日志，就立刻开始上传
                boolean uploadRT = body != null && body.builder != null && body.builder.isUploadAtOnce() ? true : false;
                // While waiting is true, an already posted delayed retry will drain this body
                // along with the rest.
                if (uploadRT || !waiting) {
                    upload(uploadRT);
                }
            } catch (InterruptedException e) {
                XmLogger.log(body.builder);
                monitorRealtimeUpload(body.builder,"1",wipeOutLineBreak(e.getMessage()));
                e.printStackTrace();
            }
        }
    }

    /**
     * Set when upload posts a delayed retry. It is cleared by that retry runnable and in the
     * finally block of every Consumer run.
     */
    public boolean waiting = false;


    /**
     * The raw config is passed to the dispatcher even when empty. Missing keys keep their current
     * values, and malformed JSON leaves all three values unchanged.
     */
    public static void updateSettings(Context context, String config) {
        SyncLogUploadDispatcher.setConfigNewSyncUpload(context, config);
        if(TextUtils.isEmpty(config)) return;
        try {
            JSONObject configJson = new JSONObject(config);
            MAX_FAIL_COUNT_ON_DISABLE_DELAY = configJson.optInt("max_fail_count", MAX_FAIL_COUNT_ON_DISABLE_DELAY);
            BASE_TIME_MILL = configJson.optInt("base_delay", BASE_TIME_MILL);
            FLOAT_TIME_MILL = configJson.optInt("random_delay", FLOAT_TIME_MILL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 是否生效开关
     */
    public static void enableDelayOnFail(boolean delay) {
        enableDelayOnFail = delay;
    }

    /**
     * State codes used in this class: "0" success, "1" failure or interruption, "2" and "3"
     * overflow re-logged without and with a server delay, and "5" overflow dropped. metaId is read
     * only when the content mentions it and parses as JSON; otherwise it is 0. Nothing is logged
     * if builder is null, state is empty or errorMsg is null.
     */
    public static void monitorRealtimeUpload(XmLogger.Builder builder, String state, String errorMsg) {
        if (builder == null || TextUtils.isEmpty(state) || errorMsg == null) {
            return;
        }
        int metaId = 0;
        String logContent = builder.getLogContent();
        if (logContent != null && logContent.contains("metaId")) {
            try {
                metaId = new JSONObject(logContent).optInt("metaId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        XmLogger.log(XmLogger.Builder.buildLog("xlogMonitor", "realtimeUpload")
                .putString("state", state)
                .putString("type", builder.getType())
                .putString("subType", builder.getSubType())
                .putInt("metaId", metaId)
                .putString("errorMsg", errorMsg));
    }

    private void putToProduct(XmLogger.Builder builder) {
        SyncLogBody syncLogBody = new SyncLogBody(builder);
        executorService.execute(new Product(syncLogBody));
    }

    /**
     * Removing the callback first keeps a single pending delayTask. With the default 100 ms
     * interval it fires after 3100 ms. Nothing is scheduled when the queue is empty or the
     * interval is 0.
     */
    private void startCircle() {
        if(handler != null && syncLogUpIntervalMill > 0 && cacheLogBodies.size() > 0) {
            handler.removeCallbacks(delayTask);
            handler.postDelayed(delayTask, syncLogUpIntervalMill + 3000);
        }
    }

    public Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            upload(false);
        }
    };

    /**
     * Immediate uploads only need factory permission and network. Otherwise, an active server
     * delay decides on time alone; for example, lastUploadTime 10000 with nextDelaySecond 5 allows
     * uploads from 15000 on. Without that delay, both the backoff and the permission must pass.
     */
    private boolean chargeUpStrategy(boolean uploadAtOnce) {
        if (uploadAtOnce) {
            return canUploadSyncLog();
        }

        if (lastUploadTime > 0 && nextDelaySecond > 0) {
            long currentTime = System.currentTimeMillis();
            return lastUploadTime + nextDelaySecond * 1000 - currentTime > 0 ? false : true;
        }

        if (!canUpload() || !canUploadSyncLog()) {
            return false;
        }
        return true;
    }

    public class Consumer implements Runnable{

        public boolean uploadAtOnce;

        public Consumer(boolean uploadAtOnce) {
            this.uploadAtOnce = uploadAtOnce;
        }

        @Override
        public void run() {
            try {
                // An empty queue still reaches the finally block, which clears waiting.
                if (cacheLogBodies.size() <= 0) {
                    return;
                }

                if (!chargeUpStrategy(uploadAtOnce)) {
                    if (cacheLogBodies.size() > MAX_CATCH_DATA_NUM ){
                        // With async logging off, the excess is discarded and reported with state
                        // "5", and the method returns without scheduling a retry.
                        if (!XmLogger.Control.isEnableAsyncLog()) {
                            while (cacheLogBodies.size() > MAX_CATCH_DATA_NUM) {
                                SyncLogBody poll = cacheLogBodies.take();
                                monitorRealtimeUpload(poll.builder,"5","more than max cache");
                            }
                            return;
                        } else {
                            // With async logging on, the excess is written locally. It is reported
                            // as "3" when a server delay caused the refusal and "2" otherwise.
                            while (cacheLogBodies.size() > MAX_CATCH_DATA_NUM) {
                                SyncLogBody poll = cacheLogBodies.take();
                                XmLogger.log(poll.builder);
                                if (lastUploadTime > 0 && nextDelaySecond > 0) {
                                    monitorRealtimeUpload(poll.builder,"3","delay log");
                                } else {
                                    monitorRealtimeUpload(poll.builder,"2","delay log");
                                }
                            }
                        }
                    }
                    // The remaining logs are retried later through delayTask.
                    startCircle();
                    return;
                }

                // uploadingLog mirrors exactly this batch, so succ and fail can report each log in
                // it.
                uploadingLog.clear();
                StringBuilder builder = new StringBuilder();
                while (cacheLogBodies.size() > 0 && builder.length() < MAX_UPLOAD_SIZE) {
                    SyncLogBody syncLogBody = cacheLogBodies.take();
                    uploadingLog.add(syncLogBody);
                    String line = syncLogBody.builder.buildLogStr();
                    builder.append(line);
                    // The newline keeps one log per line in the payload.
                    if (!line.endsWith("\n")) {
                        builder.append("\n");
                    }
                }
                if (builder.length() <= 0) return;

                // If the factory fails, the batch is sent without a global prefix, and globalSize
                // stays 0.
                Global global = null;
                try {
                    global = factory.createGlobalFactory();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                short globalSize = 0;
                String globalInfo = null;
                if (global != null) {
                    globalInfo = Utils.getGlobalStr(global);
                    try {
                        // The byte length of the global prefix, cast to short, is handed to
                        // Utils.compress together with the combined data.
                        globalSize = (short) globalInfo.getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                String data;
                if (globalInfo != null) {
                    data = globalInfo + builder.toString();
                } else {
                  data = builder.toString();
                }

                XlogDataDebug.HttpDebugEntity xlogPod = null;
                if (XlogDataDebug.getInstance().isOpen()) {
                    // debugger begin
                    xlogPod = new XlogDataDebug.HttpDebugEntity();
                    xlogPod.requestData = data;
                    // debugger end
                }

                // write global
                byte[] logBytes = Utils.compress(data, globalSize, "UTF-8");
                if (logBytes == null) {
                    return;
                }


                String key = factory.getCommEncryptKey();
                // A null key is replaced before encryption so EncryptUtil always gets a non-null
                // string.
                if (key == null) {
                    key = "";
                }
                byte[] encrypt = EncryptUtil.encrypt(logBytes, key);

                // Runs synchronously on the pool thread, so the next Consumer waits for this
                // request to finish.
                uploadLog(encrypt,xlogPod);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared whatever the outcome, so a later non-immediate upload is no longer
                // blocked.
                waiting = false;
            }
        }
    }

    /**
     * Written by Consumer, read by succ and fail, and cleared by uploadLog after each request.
     */
    public ArrayList<SyncLogBody> uploadingLog = new ArrayList<SyncLogBody>(50);

    /**
     * Reports every log of the finished batch with state "0".
     */
    private void succ() {
        if (uploadingLog.size() > 0) {
            for (SyncLogBody body : uploadingLog) {
                monitorRealtimeUpload(body.builder,"0","success");
            }
        }
    }

    /**
     * Logs are re-logged locally only when async logging is on. The failure count grows and a
     * retry is scheduled in every case.
     */
    private void fail(String code, String message) {
        if (XmLogger.Control.isEnableAsyncLog() && uploadingLog.size() > 0) {
            for (SyncLogBody body : uploadingLog) {
                XmLogger.log(body.builder);
                monitorRealtimeUpload(body.builder,code,message);
            }
        }

        continueFailTimes++;
        startCircle();
    }


    /**
     * Being synchronized keeps the interval check and the setting of waiting atomic across the
     * producer, handler and pool threads. Immediate uploads skip both checks.
     */
    private synchronized void upload(final boolean uploadAtOnce) {
        if (!uploadAtOnce && waiting) {
            return;
        }


        if (syncLogUpIntervalMill > 0 && !uploadAtOnce) {
            long currentTime = System.currentTimeMillis();
            // Example: interval 100, lastUploadTime 1000, now 1040 gives span -60, so a retry is
            // posted in 60 ms. Without a handler the call just returns.
            long span = currentTime - (lastUploadTime + syncLogUpIntervalMill);
            if (span < 0) {
                if (handler != null) {
                    waiting = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waiting = false;
                            upload(false);
                        }
                    }, Math.abs(span));
                }
                return;
            }
        }

        // The first non-immediate upload seeds lastUploadTime so later time checks compare against
        // a real timestamp.
        if (!uploadAtOnce && lastUploadTime <= 0) {
            lastUploadTime = System.currentTimeMillis();
        }
        // 取值
        upLoadThreadPool.execute(new Consumer(uploadAtOnce));

    }


    /**
     * @param compress  压缩后的日志内容
     * @param xlogPod HTTP请求调试内容
     */
    private void uploadLog(byte[] compress, XlogDataDebug.HttpDebugEntity xlogPod) {
        // Stamped before the request, so intervals are measured from when an attempt starts.
        lastUploadTime = System.currentTimeMillis();
        Response response = null;
        String responseData = null;
        try {
            // HttpClient's singleton is initialized again before every request with the current
            // client config.
            initOkHttp();
            to0DelayTime();
            response = HttpClient.getInstance().url(getSyncUpLoadUrl())
                    .addContent("log", null, compress)
                    .postImmediately();

            String value = response.header("");
            try {
                // A missing header resets the delay to 0, while an unparsable one keeps the
                // previous value.
                nextDelaySecond = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            value = response.header("");
            if (value != null) {
                List<String> types = Arrays.asList(value.split(","));
                if (types.size() > 0) {
                    XmLogger.Control.setSyncCloseTypes(types);
                }
            }

            // Sets the minimum gap in milliseconds. Negative or unparsable values are ignored, and
            // 0 turns off both the interval check and startCircle.
            value = response.header("x-xlog-async-gap");
            if (value != null) {
                try {
                    int delayMill = Integer.parseInt(value);
                    if (delayMill >= 0) {
                        syncLogUpIntervalMill = delayMill;
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }

            // Any value other than "true" clears the flag; an absent header leaves it as it was.
            String notSend = response.header("");
            if (notSend != null) {
                if ("true".equals(notSend)) {
                    XmLogger.Control.setSyncLogNotSend(true);
                } else {
                    XmLogger.Control.setSyncLogNotSend(false);
                }
            }

            int code = response.code();
            // debugger begin
            final Map<String, String> headersMap;
            if (XlogDataDebug.getInstance().isOpen()) {
                headersMap = XlogDataDebug.getHeaders(response.headers());
            } else {
                headersMap = null;
            }
            // debugger end

            if (response.isSuccessful()) {
                // Success needs both a 2xx status and the JSON result field equal to 0. Anything
                // else counts as a failure.
                responseData = response.body().string();
                JSONObject jsonObject = new JSONObject(responseData);
                if (jsonObject.getInt("") == 0) {
                    // Resetting the failure count makes computeDelayTime yield 0 from now on.
                    continueFailTimes = 0;
                    succ();
                } else {
                    fail("1", "response success ret : " + jsonObject.getInt(""));
                }
            } else {
                fail("1", "response code : " + response.code());
            }
            uploadingLog.clear();

            if (xlogPod != null) {
                xlogPod.isSync = true;
                xlogPod.url = getSyncUpLoadUrl();
                xlogPod.code = code;
                xlogPod.responseData = responseData;
                xlogPod.setHeaders(headersMap);

                XlogDataDebug.getInstance().log(xlogPod);
            }
        } catch (IOException e) {
            fail("1", wipeOutLineBreak(e.getMessage()));
            uploadingLog.clear();
        } catch (Exception e) {
            fail("1", wipeOutLineBreak(e.getMessage()));
            uploadingLog.clear();
        } finally {
            // Whatever the outcome, the batch list is emptied and the response closed. Then, if
            // logs remain, another upload is queued, made immediate if any of them is realtime.
            if (uploadingLog.size() > 0) {
                uploadingLog.clear();
            }
            if (response != null) {
                response.close();
            }
            if (cacheLogBodies.size() > 0) {
                boolean hasRealTime = false;
                try {
                    for (SyncLogBody body : cacheLogBodies) {
                        if (body != null && body.builder != null) {
                            if (body.builder.isUploadAtOnce()) {
                                hasRealTime = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This only queues a new Consumer on the pool and does not recurse into the
                // upload. Three queued logs with one realtime, for example, lead to upload(true).
                upload(hasRealTime);
            }
        }
    }

    /**
     * Uses the factory's OkHttpClient when it supplies one and a default config otherwise.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = null;
        if (factory != null) {
            okHttpClient = factory.getOkHttpClient();
        }
        if (okHttpClient == null) {
            HttpClientConfig config = HttpClientConfig.createDefault(context);
            HttpClient.getInstance().init(config);
        } else {
            HttpClientConfig config = new HttpClientConfig.Builder(context).okHttpClient(okHttpClient).build();
            HttpClient.getInstance().init(config);
        }
    }

    /**
     * Keeps only the first line, so "a\nb" becomes "a". Null or empty input yields "".
     */
    public static String wipeOutLineBreak(String src){
        if(TextUtils.isEmpty(src)){
            return "";
        }
        else if(src.contains("\n")){
            String[] messageSplit =  src.split("\n");
            if(null != messageSplit && messageSplit.length > 0) {
                src = messageSplit[0];
            }
        }
        return src;
    }

    /**
     * 获取随机延时时间，取值范围 0 到 FLOAT_TIME_MILL - 2
     */
    @Override
    public long getFloatNum() {
        Random rand = new Random(System.currentTimeMillis());
        int k = rand.nextInt(FLOAT_TIME_MILL);
        // nextInt gives 0 to FLOAT_TIME_MILL-1, and the modulo maps the top value to 0; for
        // example, 59999 with 60000 gives 0. This requires FLOAT_TIME_MILL to be at least 2.
        long v = k % (FLOAT_TIME_MILL - 1);

        return v;
    }

    @Override
    public boolean canUpload() {
        // The delay is computed lazily whenever it is not positive. Uploading is allowed once
        // lastUploadTime plus delayTime has passed.
        if (delayTime <= 0) {
            computeDelayTime();
        }
        long curTime = System.currentTimeMillis();
        long t = lastUploadTime + delayTime;

        return curTime >= t ? true : false;
    }

    @Override
    public boolean canUploadSyncLog() {
        // Requires a factory, its permission and an available network.
        return factory != null && factory.canUpload() && Utils.isNetworkAvailable(context);
    }


    @Override
    public void uploadAppToBack() {
        // Moving the app to the background flushes the queue at once, bypassing the interval and
        // waiting checks.
        upload(true);
    }

    @Override
    public void uploadSyncLog(XmLogger.Builder builder) {
        putToProduct(builder);
    }

    @Override
    public void computeDelayTime() {
        // Example: with the switch off, a limit of 5 and 7 failures, count is 2, giving 40000 ms
        // plus a random 0 to 59998 ms. With the switch on, the first failure already gives
        // BASE_TIME_MILL plus the random part. Counts of 3 or more stay at 4 times the base.
        int count = continueFailTimes - (enableDelayOnFail ? 0 : MAX_FAIL_COUNT_ON_DISABLE_DELAY);
        count = MAX_FAIL_COUNT_ON_DISABLE_DELAY != -1 ? count : 0;

        if (count <= 0) {
            delayTime = 0;
        } else if (count == 1) {
            delayTime = BASE_TIME_MILL + getFloatNum();
        } else if (count == 2) {
            delayTime = BASE_TIME_MILL * 2 + getFloatNum();
        } else if (count >= 3) {
            delayTime = BASE_TIME_MILL * 4 + getFloatNum();
        }
    }
}
