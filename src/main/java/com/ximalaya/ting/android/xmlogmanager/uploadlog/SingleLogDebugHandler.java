/*
 * Captures single log lines while a debug mode is on, parses their "&&"-separated header fields
 * and posts each entry to a metadata checkout endpoint. onDebugLog parses the string into an
 * XLogger and submits a ProductTask to a cached pool. The task puts the entry into a queue bounded
 * at 150 and calls upload(), which runs a Consumer on a one-thread executor; the Consumer drains
 * the queue, builds the common JSON from a fresh Global and posts each entry. setSingleLogDebug
 * toggles the mode and, when it is switched on, fetches a device config whose type/subType pairs
 * become the debug filter. The static instance field holds the last constructed handler for that
 * toggle.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.content.Context;

import com.ximalaya.ting.android.xmlog.XmLogger;
import com.ximalaya.ting.httpclient.HttpCallback;
import com.ximalaya.ting.httpclient.HttpClient;
import com.ximalaya.ting.httpclient.HttpClientConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleLogDebugHandler extends UploadFailStrategy {


    /**
     * Capacity 150: ProductTask's put blocks when the queue is full, until the Consumer takes
     * entries.
     */
    public BlockingQueue<XLogger> cacheLogBodies;
    public static final String SID_PRE = "sId=";
    public static final String C_PRE = "c=";
    public static final String LOG_CONTENT_PRE = "logStr=";
    public static final String TIME_PRE = "time=";
    public static final String TYPE_PRE = "type=";
    public static final String SUB_TYPE_PRE = "subType=";
    /**
     * Separates the key=value fields of a debug log string, and is also kept after each field in
     * the rebuilt head.
     */
    public static final String LOG_HEAD_SEPARATOR = "&&";
    public ICreateGlobalFactory factory;
    public Context context;
    public ThreadPoolExecutor upLoadThreadPool;
    public ExecutorService executorService;
    public static boolean singleLogDebug = false;
    public static SingleLogDebugHandler instance;

    /**
     * Each construction overwrites the static instance, so setSingleLogDebug acts on the newest
     * handler.
     */
    public SingleLogDebugHandler(Context context, ICreateGlobalFactory factory) {

        this.factory = factory;
        this.context = context;
        executorService = Executors.newCachedThreadPool();
        cacheLogBodies = new LinkedBlockingQueue<>(150);
        instance = this;
    }

    /**
     * Re-initializes the shared HttpClient before each request, using the factory's OkHttpClient
     * when there is one and the default config otherwise.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = null;
        if (factory != null) {
            okHttpClient = factory.getOkHttpClient();
        }
        if (okHttpClient == null) {
            HttpClient.getInstance().init(HttpClientConfig.createDefault(context));
        } else {
            HttpClientConfig config = new HttpClientConfig.Builder(context)
                    .okHttpClient(okHttpClient).build();
            HttpClient.getInstance().init(config);
        }

    }

    /**
     * filePath and threadInfo are ignored; only logStr is parsed.
     */
    public void onDebugLog(String filePath, String threadInfo, String logStr) {

        parseLogAndUpload(logStr);
    }

    /**
     * Example: "type=a&&subType=b&&c={\"k\":1}&&logStr={...}" gives type "a", subType "b",
     * globalExt {k=1}, the logStr text, and head "type=a&&subType=b&&". Any parse error, such as
     * invalid c JSON, is printed and the entry is dropped.
     */
    private void parseLogAndUpload(String headerStr) {
        try {
            String[] split = headerStr.split(LOG_HEAD_SEPARATOR);
            // A string without the separator is not a header-bearing log and is ignored.
            if (split.length <= 1) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(16);
            String type = null;
            String subType = null;
            Map<String, Object> c = null;
            String logStr = null;

            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (s == null) {
                    continue;
                }

                // Only the logStr prefix is matched case-insensitively; the c, type and subType
                // prefixes must match exactly.
                if (s.toLowerCase().startsWith(LOG_CONTENT_PRE.toLowerCase())) {
                    logStr = s.substring(LOG_CONTENT_PRE.length());
                } else if (s.startsWith(C_PRE)) {
                    String substring = s.substring(C_PRE.length());
                    JSONObject jsonObject = new JSONObject(substring);
                    c = new HashMap<>(4);
                    Iterator<String> keysIt = jsonObject.keys();
                    while (keysIt != null && keysIt.hasNext()) {
                        String next = keysIt.next();
                        Object o = jsonObject.get(next);
                        if (o == null) {
                            o = "";
                        }
                        c.put(next, o);
                    }
                } else {
                    // The trailing separator lets uploadLog append "c=" directly to the head. Only
                    // the first type= and subType= values are kept, but every such field stays in
                    // the head.
                    stringBuilder.append(s).append(LOG_HEAD_SEPARATOR);
                    if (s.startsWith(TYPE_PRE) && type == null) {
                        type = s.substring(TYPE_PRE.length());
                    } else if (s.startsWith(SUB_TYPE_PRE) && subType == null) {
                        subType = s.substring(SUB_TYPE_PRE.length());
                    }
                }
            }

            // Gets a copy of c when c is non-empty; otherwise it stays an empty map, which
            // uploadLog then skips.
            Map objHashMap = new HashMap();
            if (c != null && c.size() > 0) {

                objHashMap.putAll(c);
            }
            XLogger xLogger = new XLogger(type, subType, stringBuilder, objHashMap, logStr);
            putToProduct(xLogger);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 生产日志到队列
     *
     * @param logBody
     */
    private void putToProduct(XLogger logBody) {

        // Once sync logging is found off, the cached pool is shut down. Because of the isShutdown
        // check, later entries are never queued again, even if sync logging is turned back on.
        if (XmLogger.Control.isEnableSyncLog() && !executorService.isShutdown()) {

            ProductTask productTask = new ProductTask(cacheLogBodies, logBody);
            executorService.submit(productTask);

        } else {
            executorService.shutdown();
        }

    }

    /**
     * 上报单条日志
     *
     * @param xLogger
     */
    private void uploadLog(XLogger xLogger, String strGlobal) {
        // Body layout: "head" is the header string with "c=" plus globalExt JSON appended,
        // "common" is the Global JSON and "logStr" is the log text parsed as a JSON object. A
        // logStr that is not JSON object text makes the parse throw, and that entry is only
        // printed.
        Response httpResponse = null;
        try {

            initOkHttp();

            JSONObject jsonObject = new JSONObject();

            if (xLogger.globalExt != null && xLogger.globalExt.size() > 0) {
                JSONObject json_Ext = new JSONObject(xLogger.globalExt);
                // Appends to the XLogger's own StringBuilder, so the entry's head is changed in
                // place.
                xLogger.head.append(C_PRE).append(json_Ext.toString());
            }
            jsonObject.put("head", xLogger.head.toString());
            jsonObject.put("common", new JSONObject(strGlobal));
            jsonObject.put("logStr", new JSONObject(xLogger.logStr));

            httpResponse = HttpClient.getInstance().url(getUrl(xLogger.type, xLogger.subType))
                    .jsonBody(jsonObject.toString()).postImmediately();
            int code = httpResponse.code();
            Map headerInfo = null;
            // debug
            if (XlogDataDebug.getInstance().isOpen()) {
                // Response headers are read only when the debug view is open, because they feed
                // only the debug entity built below.
                headerInfo = XlogDataDebug.getHeaders(httpResponse.headers());
            }
            String resultStr = null;
            if (httpResponse.isSuccessful()) {
                resultStr = httpResponse.body().string();
                com.ximalaya.ting.android.xmlog.manager.Log.i("debugLog", "上报成功" + resultStr);
            } else {

                com.ximalaya.ting.android.xmlog.manager.Log.e("debugLog", "上报失败！");

            }
            // isSync is false to mark this single-log path. The URL is recomputed with the same
            // type and subType, so it matches the request.
            if (XlogDataDebug.getInstance().isOpen()) {
                XlogDataDebug.HttpDebugEntity httpDebugEntity = new XlogDataDebug.HttpDebugEntity();
                httpDebugEntity.isSync = false;
                httpDebugEntity.requestData = jsonObject.toString();
                httpDebugEntity.url = getUrl(xLogger.type, xLogger.subType);
                httpDebugEntity.code = code;
                httpDebugEntity.responseData = resultStr;
                httpDebugEntity.setHeaders(headerInfo);
                XlogDataDebug.getInstance().log(httpDebugEntity);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the response on success, on failure and on exceptions.
            if (httpResponse != null) {
                httpResponse.close();
            }
        }

    }


    /**
     * Updates the static flag and XmLogger's control without a filter first. Only when enabling,
     * and only if a handler exists, it asks the server for the type/subType filter.
     */
    public static void setSingleLogDebug(boolean debug) {
        singleLogDebug = debug;
        XmLogger.Control.setIfDebugSingleLog(debug, null, null);
        if (singleLogDebug && instance != null) {
            try {
                instance.requestDebugConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends an asynchronous GET with appId, deviceId and os=android. Failures and errors are
     * ignored, so the filter set by setSingleLogDebug stays in effect.
     */
    private void requestDebugConfig() {
        if (factory == null) {
            return;
        }
        initOkHttp();
        Map<String, String> param = new HashMap<>(3);
        Global global = factory.createGlobalFactory();
        param.put("appId", String.valueOf(global.getAppId()));
        param.put("deviceId", global.getDeviceId());
        param.put("os", "android");
        HttpClient.getInstance().url("https://cms.config.example/mermaid-data-manager/api-public/deviceConfig").
                params(param).get(new HttpCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                if (!(data instanceof String)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject((String) data);
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray == null || dataArray.length() <= 0) {
                        return;
                    }
                    // Example: data [{"type":"play","subType":""}] gives the filter "play&*,",
                    // each pair followed by a comma.
                    StringBuilder str = new StringBuilder(dataArray.length() * 4 + 1);
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = (JSONObject) dataArray.get(i);
                        String type = obj.optString("type");
                        // A missing or empty type or subType becomes the wildcard "*".
                        if ("".equals(type)) {
                            type = "*";
                        }
                        String subType = obj.optString("subType");
                        if ("".equals(subType)) {
                            subType = "*";
                        }
                        str.append(type).append("&").append(subType).append(",");
                    }

                    // Checked again because debug mode may have been switched off while the
                    // request was in flight.
                    if (singleLogDebug) {
                        XmLogger.Control.setIfDebugSingleLog(true, str.toString(), null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, Object data) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Lazily builds an executor with core size 0, at most one thread, an unbounded task queue and
     * no keep-alive, so Consumers run one at a time in submission order. Each call queues another
     * Consumer; a Consumer that finds the queue already empty exits at once.
     */
    private void upload() {
        if (upLoadThreadPool == null) {
            synchronized (this) {
                if (upLoadThreadPool == null) {

                    upLoadThreadPool = new ThreadPoolExecutor(
                            0,
                            1,
                            0L,
                            TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                public Thread newThread(Runnable r) {
                                    return new Thread(r, "xmlog 同步线程");
                                }
                            });
                }
            }
        }
        Consumer consumer = new Consumer();
        upLoadThreadPool.execute(consumer);
    }


    /**
     * type and subType are concatenated without encoding, so a null value appears as the text
     * "null".
     */
    public String getUrl(String type, String subType) {
        return "https://ops.metadata.example/xlog-metadata-manager/api/checkout/v1?type=" + type + "&subType=" + subType;
    }

    /**
     * One parsed debug entry: type and subType pick the URL, head and globalExt form the "head"
     * field, and logStr becomes the "logStr" JSON.
     */
    public class XLogger {
        public String type;
        public String subType;
        public StringBuilder head;
        public Map<String, Object> globalExt;
        public String logStr;

        public XLogger(String type, String subType, StringBuilder head, Map<String, Object> globalExt, String logStr) {
            this.type = type;
            this.subType = subType;
            this.head = head;
            this.logStr = logStr;
            this.globalExt = globalExt;
        }
    }

    /**
     * Runs on the cached pool so a full queue blocks a pool thread, not the logging caller.
     */
    public class ProductTask implements Callable<Void> {

        public BlockingQueue<XLogger> queue;
        public XLogger logBody;

        public ProductTask(BlockingQueue<XLogger> queue, XLogger logBody) {
            this.queue = queue;
            this.logBody = logBody;
        }

        @Override
        public Void call() {
            // The entry is queued only while single-log debug is on; after one successful put and
            // upload the loop breaks.
            while (XmLogger.Control.isSingleLogDebug()) {
                try {
                    queue.put(logBody);
                    //发送一个消费消息
                    upload();
                } catch (InterruptedException e) {
                    // 重置线程中断标识
                    Thread.currentThread().interrupt();
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                break;
            }
            return null;
        }
    }

    /**
     * Drains the shared queue on the upload thread, sending each entry with its own freshly built
     * Global.
     */
    public class Consumer implements Runnable {

        private Consumer() {
        }

        @Override
        public void run() {

            // The size check keeps take from blocking, so the thread returns once the queue is
            // empty.
            while (cacheLogBodies.size() > 0) {
                try {

                    XLogger xLogger = cacheLogBodies.take();
                    Global global = null;
                    try {
                        global = factory.createGlobalFactory();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no Global the entry has already been taken, so it is dropped.
                    if (global == null) {
                        continue;
                    }
                    // The check calls run before createJsonStr so the common JSON is built after
                    // them.
                    global.checkAppId();
                    global.checkDeviceId();
                    global.checkVersion();
                    global.checkChannel();
                    String strGlobal = global.createJsonStr();
                    uploadLog(xLogger, strGlobal);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
