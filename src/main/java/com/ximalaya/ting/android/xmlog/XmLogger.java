/*
 * Front door for app logging. Callers describe an entry with Builder, which makes a "&&"-separated
 * head (time, type, subType, session id, optional extra JSON) plus a JSON body. asyncLog writes
 * entries to the log file through Log. inSyncLog hands entries to the configured upload handler,
 * or falls back to file writing. Until init finishes, both paths queue entries in cachedLogList
 * (newest 100 kept), and a background thread replays them once inited is set. All state is static
 * and shared: config, sessionId, seq, the filter lists and the debug list. Only the first init
 * call with a non-null context and config takes effect.
 */
package com.ximalaya.ting.android.xmlog;

import android.content.Context;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.action.ILogLibLoader;
import com.ximalaya.ting.android.xmlog.action.IUploadHandler;
import com.ximalaya.ting.android.xmlog.debug.LogDebugger;
import com.ximalaya.ting.android.xmlog.manager.Log;
import com.ximalaya.ting.android.xmlog.manager.LogFileObserver;
import com.ximalaya.ting.android.xmlog.manager.Util;
import com.ximalaya.ting.android.xmlog.manager.Xlog;
import com.ximalaya.ting.android.xmlog.manager.XmLogConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 日志入口
 */
public class XmLogger {

    /**
     * Limit in characters on the built line. A longer entry is dropped and replaced by a small
     * ctrace/xlog_bigMsg record carrying its type, subType and length.
     */
    public final static int MAX_LOG_LENGTH = 50 * 1024;

    /**
     * Fixed once at class load. Every head carries it as sId=, and setSeq stamps it into vtTrack
     * and ubt_web bodies.
     */
    public static long sessionId = System.currentTimeMillis();

    /**
     * 配置
     */
    public static XmLogConfig config = new XmLogConfig.Builder().build();

    /**
     * 不写入日志的类型
     */
    public static List<String> closeWriteTypes;

    /**
     * 记录同步上传中的关闭类型
     */
    public static List<String> closeSyncLogUploadTypes;

    /**
     * Only written and read through Control.setNotSend and isNotSend; the logging paths in this
     * class do not consult it.
     */
    public static boolean notSend = false;

    /**
     * Read in inSyncLog: when true, sync entries skip the upload handler and are written to file
     * only if file writing is enabled.
     */
    public static boolean syncLogNotSend = false;

    /**
     * 标识是否正在初始化
     */
    public static AtomicBoolean initing = new AtomicBoolean(false);

    /**
     * 标识是否完成初始化
     */
    public static AtomicBoolean inited = new AtomicBoolean(false);
    /**
     * Bound on the pre-init queue; shouldSaveToCache drops the oldest entries past it.
     */
    public static final int MAX_CACHE_SIZE = 100;
    /**
     * Starts at 1 and is only advanced by getSeq, under the XmLogger.class lock.
     */
    public static long seq = 1;

    /**
     * 单条日志调试时需要输出的 type&subType 列表
     */
    public static volatile ArrayList<String> debugTypeAndSubTypes;

    /**
     * Entries logged before init completes. Adds happen under the XmLogger.class lock, and the
     * init thread drains them in FIFO order under the same lock.
     */
    public static LinkedList<CachedLog> cachedLogList = new LinkedList<>();

    /**
     * 日志文件监听
     */
    public static LogFileObserver logFileObserver;

    /**
     * Static switches over config and the filter lists; it holds no state of its own.
     */
    public static final class Control {

        public static void enableLog(boolean enableLog) {
            config.setWritFileEnable(enableLog);
        }

        /**
         * Returns the same file-writing flag that enableLog sets; there is no separate async
         * switch.
         */
        public static boolean isEnableAsyncLog() {
            return config.isWritFileEnable();
        }

        public static void enableSyncLog(boolean enableLog) {
            config.setSyncEnable(enableLog);
        }

        public static boolean isEnableSyncLog() {
            return config.isSyncEnable();
        }

        public static long getSessionId() {
            return sessionId;
        }

        public static void setUploadHandler(IUploadHandler handler) {
            config.setUploadHandler(handler);
        }

        /**
         * @param closeWriteTypes 不写入日志的类型
         */
        public static void setCloseWriteTypes(List<String> closeWriteTypes) {
            XmLogger.closeWriteTypes = closeWriteTypes;
        }

        /**
         * @param closeSyncLogUploadTypes 不同步上传的类型
         */
        public static void setSyncCloseTypes(List<String> closeSyncLogUploadTypes) {
            XmLogger.closeSyncLogUploadTypes = closeSyncLogUploadTypes;
        }

        /**
         * Exact match on the type alone; a null list blocks nothing.
         */
        public static boolean isCloseType(String type) {
            return closeWriteTypes != null && closeWriteTypes.contains(type);
        }

        public static boolean isSyncCloseLogType(String logType, String ubtLogSubType) {
            // 同步上传文件中的日志排除处理
            if (closeSyncLogUploadTypes == null) {
                return false;
            }

            if (closeSyncLogUploadTypes.contains(logType + "/"
                    + ubtLogSubType)) {
                return true;
            }
            /** 加上字某一段类型的判断 */
            if (closeSyncLogUploadTypes.contains(logType + "/" + "*")) {
                return true;
            }
            return closeSyncLogUploadTypes.contains("*" + "/" + ubtLogSubType);
        }

        /**
         * @param notSend 是否不上报
         */
        public static void setNotSend(boolean notSend) {
            XmLogger.notSend = notSend;
        }

        /**
         * 设置后同步日志不再实时上报，仅按配置写入文件
         * @param syncLogNotSend 是否不上报同步日志
         */
        public static void setSyncLogNotSend(boolean syncLogNotSend) {
            XmLogger.syncLogNotSend = syncLogNotSend;
        }

        public static boolean isNotSend() {
            return notSend;
        }

        /**
         * @param open 是否打开debug模式
         */
        public static void setIfDebugSingleLog(boolean open, String debugTypeAndSubTypes, String debugTypeAndSubTypeFromLogin) {
            // With config null the call does nothing, so the existing debug list stays.
            if (config != null) {
                config.setSingleLogDebug(open);

                // Turning debug off clears the list. Turning it on always stores a list, even an
                // empty one, and checkAndDebug treats an empty list as "echo everything".
                if (!open) {
                    // 关闭后清空列表
                    XmLogger.debugTypeAndSubTypes = null;
                }  else {
                    ArrayList<String> debugList = new ArrayList<>(5);
                    if (debugTypeAndSubTypes != null) {
                        // 以逗号分隔的需要打开debug的类型
                        ArrayList<String> strings = new ArrayList<>(Arrays.asList(debugTypeAndSubTypes.split(",")));
                        debugList.addAll(strings);
                    }
                    // The whole list is published at once to the volatile field, so readers see
                    // either the old list or the complete new one.
                    XmLogger.debugTypeAndSubTypes = debugList;

                }
            }
        }

        /**
         * 是否开启单条日志调试
         */
        public static boolean isSingleLogDebug() {
            return config != null && config.isSingleLogDebug();
        }

        /**
         * Entries use "&" as the separator. For type "vtTrack" and subType "play", the entries
         * "vtTrack&play", "*&play" and "vtTrack&*" each match. A null list gives false.
         */
        public static boolean checkSingleDebug(String type, String subType) {
            // A local copy keeps the loop on one list if another thread replaces or nulls the
            // field meanwhile.
            ArrayList<String> debugList = debugTypeAndSubTypes;
            if (debugList != null) {
                boolean matchDebugType = false; // 是否是需要debug的类型
                String typeAndSubType1 = type + "&" + subType;
                String typeAndSubType2 = "*" + "&" + subType; // 任意type下的该subType
                String typeAndSubType3 = type + "&" + "*"; // 该type下的任意subType

                for (String debugType :
                        debugList) {
                    if (typeAndSubType1.equals(debugType) ||
                        typeAndSubType2.equals(debugType) ||
                        typeAndSubType3.equals(debugType)) {
                        matchDebugType = true;
                        break;
                    }
                }

                return matchDebugType;
            }

            return false;
        }

    }


    @Deprecated
    public static void log(String logStr) {
        if (logStr == null) {
            return;
        }
        // parseAllLog returns null for text it cannot parse, and such text is dropped without a
        // trace.
        Builder builder = Builder.buildDebugLog(logStr);
        if (builder != null) {
            log(builder);
        }
    }

    /**
     * 解析完整日志字符串并同步上传
     * @param logStr 日志内容
     */
    @Deprecated
    public static void syncLog(String logStr) {
        if (logStr == null) {
            return;
        }
        Builder builder = Builder.buildDebugLog(logStr);
        if (builder != null) {
            syncLog(builder);
        }
    }

    /**
     * 写一条需要立即上传的同步日志
     * @param type 日志type
     * @param subType 日志subType
     * @param logStr 日志内容
     */
    public static void syncLogAtOnce(String type, String subType, String logStr) {
        // Same routing as syncLog(type, subType, logStr), except the builder is flagged
        // uploadAtOnce so the upload handler can read isUploadAtOnce.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(subType)) {
            return;
        }

        Builder builder = Builder.buildLog(type, subType);
        // setContent keeps only JSON-looking text; otherwise the body stays the empty map and
        // renders as "{}".
        builder.setContent(logStr).uploadAtOnce();
        inSyncLog(type, subType, builder);

    }

    public static void log(String type, String subType, String logStr) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(subType)) {
            return;
        }
        log(type, subType, null, logStr);

    }

    public static void syncLog(String type, String subType, String logStr) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(subType)) {
            return;
        }
        inSyncLog(type, subType, Builder.buildLog(type, subType).setContent(logStr));
    }

    /**
     * contentMap goes into the head's c= JSON, not into the body.
     */
    public static void log(String type, String subType, Map<String, String> contentMap, String logStr) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(subType)) {
            return;
        }
        asyncLog(Builder.buildLog(type, subType, contentMap).setContent(logStr));
    }

    public static void log(Builder builder) {
        if (builder == null) {
            return;
        }
            asyncLog(builder);
    }

    /**
     * Order matters: size check, close filter, seq stamping, pre-init caching, debug echo, then
     * the file write. Seq is stamped before caching, so a replayed entry keeps its number;
     * isSetSeq stops a second stamp.
     */
    public static void asyncLog(Builder builder) {
        if (builder == null) {
            return;
        }
        String type = builder.getType();
        String subType = builder.getSubType();
        // Built here only to measure the length. It is built again below because setSeq can
        // rewrite the body.
        String log = builder.build();
        if (log != null && log.length() > MAX_LOG_LENGTH) {
            // The replacement record passes through this same method and is small enough to pass
            // the check.
            log(Builder.buildLog("ctrace", "xlog_bigMsg").putString("type", type).putString("subType", subType).
                    putString("length", log.length() + ""));
            return;
        }

        if (Control.isCloseType(type)) {
            return; // 屏蔽的类型不处理
        }

        setSeq(builder);
        // Before init the entry is queued and the method stops. The replay later calls log again,
        // and reaches this point with inited true.
        if (shouldSaveToCache(builder, false)) {
            return;
        }
        checkAndDebug(type, subType, builder.build());

        if (config.isWritFileEnable()) {
            // Only reached after inited is set, which happens after init installs the Xlog
            // implementation through Log.setLogImp.
            Log.d("", builder.build());
        }
    }

    public static void syncLog(Builder builder) {
        if (builder == null) {
            return;
        }
        String type = builder.getType();
        String subType = builder.getSubType();
        inSyncLog(type, subType, builder);
    }

    /**
     * Routing: a closed type gets a state "4" monitor record and is dropped. If sync is enabled, a
     * handler exists, canUploadSync is true, syncLogNotSend is false and the type is not
     * sync-closed, the entry is uploaded. Otherwise it is written to file when file writing is on,
     * and a sync-closed type also gets a monitor record.
     */
    public static void inSyncLog(String type, String subType, Builder builder) {
        String log = builder.build();
        if (log != null && log.length() > MAX_LOG_LENGTH) {
            log(Builder.buildLog("ctrace", "xlog_bigMsg").putString("type", type).putString("subType", subType).
                    putString("length", log.length() + ""));
            return;
        }
        if (Control.isCloseType(type)) {
            monitorRealtimeUpload(builder, "4", "in black list");
            return; // 屏蔽的类型不处理
        }
        if (config.isSyncEnable()) {
            if (config.getUploadHandler() != null) {
                if (config.canUploadSync() && !syncLogNotSend && !Control.isSyncCloseLogType(type, subType)) {
                    // Seq is stamped only on the upload path; the file fallback stamps it inside
                    // asyncLog.
                    setSeq(builder);

                    // Queued with isSync true, so the replay sends it back through syncLog and the
                    // routing is decided with the final config.
                    if (shouldSaveToCache(builder, true)) {
                        return;
                    }

                    checkAndDebug(type, subType, builder.build());

                    // The handler receives the Builder itself, so it can read type, subType,
                    // content and the uploadAtOnce flag.
                    config.getUploadHandler().uploadSyncLog(builder);
                } else {
                    boolean writFileLog = config.isWritFileEnable();
                    if (Control.isSyncCloseLogType(type, subType)) {
                        String monitorMsg = "in black list config.isWritFileEnable: " + writFileLog;
                        monitorRealtimeUpload(builder, "4", monitorMsg);
                    }

                    if (writFileLog) {
                        log(builder);
                    }
                }
            } else if (config.isWritFileEnable()) {
                log(builder);
            }
        } else if (config.isWritFileEnable()) {
            // 同步上传未打开的情况下才需要写日志
            log(builder);
        }
    }

    /**
     * 记录实时上传的监控日志
     * @param sourceBuilder 被监控的日志
     * @param state 状态
     * @param errorMsg 错误信息
     */
    public static void monitorRealtimeUpload(Builder sourceBuilder, String state, String errorMsg) {
        // Writes nothing if the builder is null, the state is empty or errorMsg is null; an empty
        // errorMsg is allowed.
        if (sourceBuilder != null && !TextUtils.isEmpty(state) && errorMsg != null) {

            int metaId = 0;
            String logStr = sourceBuilder.getLogContent();
            // The contains check avoids parsing most bodies. metaId stays 0 when it is absent or
            // not numeric, or when the body is not a JSON object (an array makes the constructor
            // throw, and the exception is caught here).
            if (logStr != null && logStr.contains("metaId")) {
                try {
                    JSONObject json = new JSONObject(logStr);
                    metaId = json.optInt("metaId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The monitor record goes through the async path, so it is written to file and never
            // uploaded.
            log(Builder.buildLog("xlogMonitor", "realtimeUpload")
                    .putString("state", state)
                    .putString("type", sourceBuilder.getType())
                    .putString("subType", sourceBuilder.getSubType())
                    .putInt("metaId", metaId)
                    .putString("errorMsg", errorMsg));
        }
    }

    /**
     * A static synchronized method locks XmLogger.class, the same lock the cache and the drain
     * use. The lock is reentrant, so calling it while draining is fine.
     */
    synchronized public static long getSeq() {
        return seq ++;
    }

    /**
     * Only vtTrack and ubt_web bodies receive seq and sessionId. The finally block still marks
     * every builder as stamped and passes it to LogDebugger, even when nothing was added or the
     * JSON step failed.
     */
    public static void setSeq(Builder builder) {
        if (builder == null) {
            return;
        }

        try {
            if (!builder.isSetSeq()
                    && ("vtTrack".equals(builder.getType())
                    || "ubt_web".equals(builder.getType()))) {
                // A non-empty string body takes precedence over the map, matching build(); the map
                // is then ignored.
                if (!TextUtils.isEmpty(builder.contentStr)) {
                    try {
                        // A contentStr that is a JSON array makes this throw. The exception is
                        // caught and the body is left unchanged.
                        JSONObject json = new JSONObject(builder.contentStr);
                        json.put("seq", getSeq());
                        json.put("sessionId", sessionId);
                        builder.contentStr = json.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (builder.content != null){
                    try {
                        builder.content.put("seq", getSeq());
                        builder.content.put("sessionId", sessionId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            builder.isSetSeq = true;
            LogDebugger.onLog(builder);
        }
    }

    public static void asyncFlush() {
        if (logFileObserver != null) {
            // Does nothing before init creates the observer. Passes 15000 where manualFlushFile
            // passes 0.
            logFileObserver.asyncFlush(15000L);
        }
    }

    /**
     * 手动触发日志文件刷新
     */
    public static void manualFlushFile() {
        if (logFileObserver != null) {
            logFileObserver.asyncFlush(0L);
        }

    }

    /**
     * Echoes only when single-log debug is on and a handler exists. A null or empty list echoes
     * every entry; otherwise only entries matched by checkSingleDebug are echoed. The output goes
     * both to logcat under the tag XMLOG and to the handler's onDebugLog.
     */
    public static void checkAndDebug(String type, String subType, String log) {
        if (config.isSingleLogDebug() && config.getUploadHandler() != null) {
            boolean debug = Control.checkSingleDebug(type, subType);
            ArrayList<String> debugList = debugTypeAndSubTypes;
            if (debugList == null || debugList.size() == 0 || debug) {
                android.util.Log.d("XMLOG", log);
                config.getUploadHandler().onDebugLog(type, subType, log);
            }
        }
    }

    public static void destroy() {
        Log.appenderClose();
    }

    public static void flush(boolean sync) {
        Log.appenderFlush(sync);
    }

    public static XmLogConfig getConfig() {
        return config;
    }

    public static void init(Context context, XmLogConfig config) {
        init(context, config, null);
    }

    /**
     * 初始化前产生的日志先缓存到内存，初始化完成后统一处理
     * @param context      上下文
     * @param config       初始化配置
     * @param libLoader 用于加载so库等操作
     */
    public static void init(Context context, final XmLogConfig config, ILogLibLoader libLoader) {
        // Null arguments return before initing is touched, so a later valid call can still
        // initialize.
        if (context != null && config != null) {
            synchronized (XmLogger.class) {
                // initing is never reset, so only the first valid call proceeds, even if a later
                // step in it throws.
                if (initing.get()) {
                    return;
                } else {
                    initing.set(true);
                }
            }

            // Builders created before this point took head extras from the default config.
            XmLogger.config = config;

            String logRootPath = "";
            String sCacheRootPath = "";
            String processName = Util.getProcessName(context);
            // Handler directories are used only when both are non-empty. Otherwise, with process
            // name "app", the paths become <filesDir>/xlog_app and <filesDir>/xloggo/xlog_app.
            if (config.getUploadHandler() != null
                    && !TextUtils.isEmpty(config.getUploadHandler().getCacheDir())
                    && !TextUtils.isEmpty(config.getUploadHandler().getFileDir())) {
                logRootPath = config.getUploadHandler().getCacheDir();
                sCacheRootPath = config.getUploadHandler().getFileDir();
            } else {
                logRootPath = context.getFilesDir().getPath() + "/xlog_" + processName;
                sCacheRootPath = context.getFilesDir().getPath() + "/xloggo/xlog_" + processName;
            }

            // The public key is passed only when encryption is enabled; file names are prefixed
            // "xmlog_" plus the process name.
            Xlog.open(true, 0, 0, logRootPath, sCacheRootPath, "xmlog_" + processName,
                    config.isEncryptEnable() ? config.getPubKey() : null, libLoader);
            Xlog.setConsoleLogOpen(false);
            // Must be set before inited becomes true, because asyncLog calls Log.d only after
            // that.
            Log.setLogImp(new Xlog());

            Xlog.checkLogDir();

            // The observer watches the cache root, not the log root.
            logFileObserver = new LogFileObserver(context, sCacheRootPath, config);
            logFileObserver.startWatching();

            asyncFlush();

            LogDebugger.init(context, config);

            // Set only after the appender and observer are ready. From here on, new entries skip
            // the cache and can interleave with the replay below.
            inited.set(true);

            // The drain holds the class lock for the whole replay. An entry that queued just
            // before inited was set is still in the list when the thread gets the lock, so no
            // queued entry is lost.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (XmLogger.class) {
                            CachedLog temp;
                            do {
                                temp = cachedLogList.poll();
                                if (temp != null) {
                                    // isSync picks syncLog or log, so each replayed entry goes
                                    // through its original routing again.
                                    if (temp.isSync) {
                                        XmLogger.syncLog(temp.builder);
                                    } else {
                                        XmLogger.log(temp.builder);
                                    }
                                }
                            } while (temp != null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "xlog_handle_cached_log_thread").start();
        }

    }

    /**
     * 初始化完成前将日志保存到缓存
     * @param builder 日志
     * @param isSync true 同步上传的日志，写缓存时需要做标示
     * @return true 已在缓存队列中
     */
    public static boolean shouldSaveToCache(Builder builder, boolean isSync) {
        // Double-checked: the unlocked read is the fast path after init, and the recheck under the
        // lock keeps an entry from being queued once the drain can no longer see it.
        if (builder == null) {
            return false;
        }
        if (inited.get()) {
            return false;
        }

        boolean saveToCache = false;
        synchronized (XmLogger.class) {
            if (!inited.get()) {
                saveToCache = true;
                XmLogger.cachedLogList.add(new CachedLog(builder, isSync));

                // Example: the 101st queued entry raises the size to 101, so the oldest entry is
                // removed and the newest 100 remain.
                while (XmLogger.cachedLogList.size() > MAX_CACHE_SIZE) {
                    XmLogger.cachedLogList.removeFirst();
                } // 只要最新的，避免history过多
            }
        }

        return saveToCache;
    }

    /**
     * A line is head + body + "\n". The head is
     * "time=<ms>&&type=<t>&&subType=<s>&&sId=<session>[&&c=<json>]&&logStr=". The body is
     * contentStr when it is set, otherwise the content map serialized as JSON.
     */
    public static class Builder {
        public static final String LOG_HEAD_SEPARATOR = "&&";
        public static final String TIME_PRE = "time=";
        public static final String SID_PRE = "sId=";
        public static final String TYPE_PRE = "type=";
        public static final String SUB_TYPE_PRE = "subType=";
        public static final String C_PRE = "c=";
        public static final String LOG_CONTENT_PRE = "logStr=";

        public String type;
        public String subType;
        public String head;
        /**
         * When non-null it becomes the body, and the content map is not used.
         */
        public String contentStr;

        public Map<String,Object> content;

        /**
         * Set by setSeq for every builder it sees, so stamping happens at most once per builder.
         */
        public boolean isSetSeq;
        public boolean uploadAtOnce;

        public boolean isSetSeq() {
            return isSetSeq;
        }

        /**
         * Used by parseAllLog with a finished head. content stays null here, so the body comes
         * only from contentStr.
         */
        public Builder(String type, String subType, String head, String contentStr) {
            this.type = type;
            this.subType = subType;
            this.head = head;
            this.contentStr = contentStr;
        }

        public static Builder buildDebugLog(String log) {
            return Builder.parseAllLog(log);
        }

        public static Builder buildLog(String type, String subType) {
            return new Builder(type, subType, null);
        }
        public static Builder buildLog(String type, String subType, Map<String, String> logHeadExpend) {
            return new Builder(type, subType, logHeadExpend);
        }

        /**
         * Head extras come from config's expend inquiry first; then the caller's map is added and
         * wins on duplicate keys. Example: inquiry {a:1} and caller {a:"2", b:"3"} give
         * c={"a":"2","b":"3"}.
         */
        public Builder(String type, String subType, Map<String, String> logHeadExpend) {
            this.type = type;
            this.subType = subType;
            StringBuilder headBuilder = new StringBuilder(TIME_PRE);
            headBuilder.append(System.currentTimeMillis());
            headBuilder.append(LOG_HEAD_SEPARATOR);
            headBuilder.append(TYPE_PRE);
            headBuilder.append(type);
            headBuilder.append(LOG_HEAD_SEPARATOR);
            headBuilder.append(SUB_TYPE_PRE);
            headBuilder.append(subType);
            this.head = headBuilder.toString();

            this.head += LOG_HEAD_SEPARATOR + SID_PRE + XmLogger.sessionId;

            Map<String, Object> mapAll = null;
            if(config.getExpendInquiry() != null) {
                Map<String, Object> statTypeValueMap = config.getExpendInquiry().logHeadExpend(type, subType);
                mapAll = statTypeValueMap;
            }

            if ((mapAll != null && mapAll.size() > 0) || (logHeadExpend != null && logHeadExpend.size() > 0)) {
                Map<String,Object> map = new HashMap<>(3);
                if (mapAll != null && mapAll.size() > 0) {
                    map.putAll(mapAll);
                }
                if (logHeadExpend != null && logHeadExpend.size() > 0) {
                    map.putAll(logHeadExpend);
                }

                if (map.size() > 0) {
                    this.head += LOG_HEAD_SEPARATOR + C_PRE + new JSONObject(map).toString();
                }

            }
            headBuilder = new StringBuilder();
            headBuilder.append(this.head);
            headBuilder.append(LOG_HEAD_SEPARATOR);
            headBuilder.append(LOG_CONTENT_PRE);
            this.head = headBuilder.toString();
            // Starts empty, so a builder with nothing put renders its body as "{}".
            this.content = new HashMap<>();
        }

        /**
         * Null keys are ignored; values are stored as given.
         */
        private void putObj(String key, Object value) {
            if (key == null) {
                return;
            }
            this.content.put(key, value);
        }

        /**
         * Null keys are skipped and null values are stored as "", so every key appears in the JSON
         * body.
         */
        public Builder put(Map<String, String> p) {
            if (p == null) {
                return this;
            }
            Set<Map.Entry<String, String>> entrySet = p.entrySet();
            for (Map.Entry<String, String> entry:
                    entrySet) {
                if (entry.getKey() == null) {
                    continue;
                }
                if (entry.getValue() == null) {
                    this.content.put(entry.getKey(), "");
                } else {
                    this.content.put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public Builder putObject(Map<String, Object> p) {
            if (p == null) {
                return this;
            }
            Set<Map.Entry<String, Object>> entrySet = p.entrySet();
            for (Map.Entry<String, Object> entry:
                    entrySet) {
                if (entry.getKey() == null) {
                    continue;
                }
                if (entry.getValue() == null) {
                    this.content.put(entry.getKey(), "");
                } else {
                    Object value = entry.getValue();

                    // Strings and boxed primitives are stored as they are. Any other value is
                    // stored as its toString text; a List value, for example, becomes its string
                    // form rather than a JSON array.
                    Class<?>[] innerTypes = new Class[] { Integer.class, String.class, Long.class, Float.class, Double.class, Boolean.class, Short.class, Byte.class, Character.class };
                    boolean isInner = false;
                    for (Class<?> item:
                            innerTypes) {
                        if (item.isInstance(value)) {
                            isInner = true;
                            break;
                        }
                    }

                    if (isInner) {
                        this.content.put(entry.getKey(), entry.getValue());
                    } else {
                        this.content.put(entry.getKey(), value.toString());
                    }
                }
            }
            return this;
        }

        public Builder putShort(String key, short value) {
            putObj(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            putObj(key, value);

            return this;
        }

        public Builder putLong(String key, long value) {
            putObj(key, value);

            return this;
        }
        public Builder put(String key, String value) {
            putObj(key, value);
            return this;
        }
        public Builder putString(String key, String value) {
            putObj(key, value);
            return this;
        }
        public Builder putBoolean(String key, boolean value) {
            putObj(key, value);

            return this;
        }
        public Builder putByte(String key, byte value) {
            putObj(key, value);
            return this;
        }
        public Builder putChar(String key, char value) {
            putObj(key, value);
            return this;
        }
        public Builder putFloat(String key, float value) {
            putObj(key, value);
            return this;
        }

        public Builder putDouble(String key, double value) {
            putObj(key, value);
            return this;
        }

        /**
         * Rebuilds a builder from a complete line. The text is split on "&&" and each piece is
         * recognized by its prefix. Example: "time=1&&type=a&&subType=b&&logStr={}" gives head
         * "time=1&&type=a&&subType=b&&sId=<session>&&logStr=" and body "{}". A body that contains
         * "&&" is cut at the first one, and the remaining pieces are treated as head fields.
         */
        public static Builder parseAllLog(String logStr) {
            try {
                String[] allFields = logStr.split(LOG_HEAD_SEPARATOR);
                // Text without any "&&" cannot carry type, subType and logStr, so it is rejected.
                if (allFields.length <= 1) {
                    return null;
                }
                String type = null;
                String subType = null;
                StringBuilder headBuilder= new StringBuilder(16);
                Map<String, Object> objectMap = null;

                String log = null;
                for (int i = 0; i < allFields.length; i++) {
                    String str = allFields[i];
                    if (str == null) {
                        continue;
                    }

                    // Only the logStr= prefix is matched without regard to case. A later logStr=
                    // piece overwrites an earlier one.
                    if (str.toLowerCase().startsWith(LOG_CONTENT_PRE.toLowerCase())) {
                        log = str.substring(LOG_CONTENT_PRE.length());
                    } else if (str.startsWith(C_PRE)) {
                        String json = str.substring(C_PRE.length());

                        JSONObject jInfo = new JSONObject(json);
                        objectMap = new HashMap<>(4);
                        Iterator<String> keys = jInfo.keys();
                        while (keys != null && keys.hasNext()) {
                            String key = keys.next();
                            Object valObj = jInfo.get(key);
                            if (valObj == null) {
                                valObj = "";
                            }

                            objectMap.put(key, valObj);
                        }
                    } else if (str.startsWith(TYPE_PRE) && type == null) {
                        type = str.substring(TYPE_PRE.length());
                        headBuilder.append(str);
                        headBuilder.append(LOG_HEAD_SEPARATOR);
                    } else if (str.startsWith(SUB_TYPE_PRE) && subType == null) {
                        subType = str.substring(SUB_TYPE_PRE.length());
                        headBuilder.append(str);
                        headBuilder.append(LOG_HEAD_SEPARATOR);
                    } else if(str.startsWith(SID_PRE)) {
                        // 过滤掉sessionId
                    } else {
                        headBuilder.append(str);
                        headBuilder.append(LOG_HEAD_SEPARATOR);
                    }
                }

                // All three of type, subType and logStr are required; if any is missing the result
                // is null.
                if (type == null || subType == null || log == null) {
                    return null;
                } else {
                    // Any sId in the input was dropped above, and the current process's session id
                    // is written instead.
                    headBuilder.append(SID_PRE);
                    headBuilder.append(sessionId);
                    headBuilder.append(LOG_HEAD_SEPARATOR);
                    Map<String, Object> map = new HashMap<>();
                    if(config.getExpendInquiry() != null) {
                        Map<String, Object> statTypeValueMap = config.getExpendInquiry().logHeadExpend(type, subType);
                        if (statTypeValueMap != null && statTypeValueMap.size() > 0) {
                            map.putAll(statTypeValueMap);
                        }
                    }
                    if (objectMap != null && objectMap.size() > 0) {
                        // Values parsed from the input's c= override config extras with the same
                        // key.
                        map.putAll(objectMap);
                    }

                    if (map.size() > 0) {
                        headBuilder.append(C_PRE);
                        headBuilder.append(new JSONObject(map).toString());
                        headBuilder.append(LOG_HEAD_SEPARATOR);
                    }
                    headBuilder.append(LOG_CONTENT_PRE);
                    return new Builder(type, subType, headBuilder.toString(), log);
                }
            } catch (Throwable thr) {
                thr.printStackTrace();
            }

            return null;
        }


        public String getType() {
            return type;
        }

        public String getSubType() {
            return subType;
        }

        /**
         * Copies the head's c= JSON into the body under the key "c". The plain body is returned
         * when there is no c= field, or when the body or the head JSON fails to parse.
         */
        public String getDebugLog() {
            String contentStr = getLogContent();
            try {
                if (!TextUtils.isEmpty(contentStr) && !TextUtils.isEmpty(head)) {
                    String[] fields = head.split(LOG_HEAD_SEPARATOR);
                    for (String field:
                            fields) {
                        if (field.startsWith(C_PRE)) {
                            JSONObject json = new JSONObject(contentStr);
                            JSONObject head = new JSONObject(field.replace(C_PRE, ""));

                            json.put("c", head);
                            return json.toString();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return contentStr;
        }

        /**
         * Private, but the outer class can still call it. It produces exactly the same text as
         * buildLogStr.
         */
        private String build() {
            if (contentStr != null) {
                return new StringBuilder().append(head).append(contentStr).append("\n").toString();
            } else {
                JSONObject jsonObject = new JSONObject(content);
                return head + jsonObject.toString() + "\n";
            }
        }

        @Deprecated
        public String buildLogStr() {
            if (contentStr != null) {
                return new StringBuilder().append(head).append(contentStr).append("\n").toString();
            } else {
                JSONObject jsonObject = new JSONObject(content);
                return head + jsonObject.toString() + "\n";
            }
        }

        public String getHead() {
            return head;
        }

        /**
         * Keeps only text that starts with { and ends with } (or }\n), or the same with [ and ].
         * Example: "{\"a\":1}" is kept, while "hello" is ignored and the earlier body stays.
         */
        public Builder setContent(String contentStr) {
            if (!TextUtils.isEmpty(contentStr)) {
                if ((contentStr.startsWith("{") && (contentStr.endsWith("}") || contentStr.endsWith("}\n")))
                        || (contentStr.startsWith("[") && (contentStr.endsWith("]") || contentStr.endsWith("]\n")))) {
                    this.contentStr = contentStr;
                }
            }
            return this;
        }

        /**
         * Body only, without the head. A string body takes precedence over the map, and null is
         * returned only when neither is set.
         */
        public String getLogContent() {
            if (this.contentStr != null) {
                return this.contentStr;
            } else if (this.content != null) {
                return new JSONObject(this.content).toString();
            }
            return null;
        }

        /**
         * 标记该条日志立即上传
         */
        public Builder uploadAtOnce() {
            this.uploadAtOnce = true;
            return this;
        }
        public boolean isUploadAtOnce () {
            return this.uploadAtOnce;
        }
    }

    /**
     * Pairs a queued builder with the path it came from, so the replay can call syncLog or log.
     */
    public static class CachedLog {
        public Builder builder;
        public boolean isSync;

        public CachedLog(Builder builder) {
            this(builder, false);
        }

        public CachedLog(Builder builder, boolean isSync) {
            this.builder = builder;
            this.isSync = isSync;
        }
    }

}
