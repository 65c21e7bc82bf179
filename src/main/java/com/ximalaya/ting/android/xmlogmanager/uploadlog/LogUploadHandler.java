/*
 * Collects finished log files from a per-process temp directory and uploads them as a multipart
 * POST on a dedicated high-priority handler thread. Triggers arrive as messages: file-change
 * callbacks through uploadFileList, a repeating timer armed by sendTiming, app-to-background
 * events, and job or WorkManager callbacks that reach the static INSTANCE. Before a flush,
 * canUpdate combines the factory switch, the server-requested delay and 15-second spacing checked
 * in chargeFailStrategy, and network availability. Each response's headers retune the timer
 * period, the back-off delay, the background interval and the send/write switches, and files the
 * server names in its reply are deleted. Sync-log and single-debug work is handed to separate
 * helper objects.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.XmLogger;
import com.ximalaya.ting.android.xmlog.action.IUploadHandler;
import com.ximalaya.ting.android.xmlog.manager.FileUtil;
import com.ximalaya.ting.android.xmlog.manager.Log;
import com.ximalaya.ting.android.xmlog.manager.Util;
import com.ximalaya.ting.android.xmlog.manager.Xlog;

import com.google.gson.Gson;
import app.util.LogUtil;
import app.lifecycle.AppHelper;
import app.lifecycle.AppStateListener;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import app.auth.token.BaseUrlInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploadHandler extends UploadFailStrategy implements IUploadHandler {

    /**
     * Broadcast action used both by sendMsg and by the receiver registered in the constructor.
     */
    public static final String ACTION = "com.ximalaya.ting.android.XMLog";
    /**
     * Holds only a suffix until the constructor rewrites it in place as package name plus suffix;
     * sendMsg and the receiver registration both read the rewritten value.
     */
    public static String PERMISSION = ".xmlog.XMLOGUPLOAD";
    public static final int EVENT_FILE_CHANGED = 8;
    public static final int EVENT_CHECK_HAS_LOG = 9;
    public static final int EVENT_JOB_SCHEDULE = 16;
    public static final int EVENT_TIMING_UPLOAD = 17;
    public static final int EVENT_GO_BACK_UPLOAD = 18;
    public static final int EVENT_CHANGE_ENV_UPLOAD = 19;
    public static final int EVENT_SYNC_LOG_INTERVAL = 21;

    /**
     * 两次上传的最小间隔  10 秒
     */
    public static final int MIN_DELAY = 10;

    /**
     * 为了方便，现在的所有时间间隔，到秒时乘以1000转成毫秒
     */
    public static final int MIN_SEND_INTERVAL = 15000;
    /**
     * 600000 ms timer period, used when a response carries no xlog.ti header.
     */
    public static final int DEFAULT_INTERVAL = 10 * 60 * 1000;
    /**
     * Unit is seconds; compared with raw header values before they are multiplied by 1000.
     */
    public static final int MIN_INTERVAL = 15;

    /**
     * Supplies the Global payload, encryption key, base OkHttpClient and upload switch; while
     * null, uploadFileList returns early and canUpdate is false.
     */
    public ICreateGlobalFactory factory;
    public Context context;
    public String processName;
    public UploadHandler uploadLogHandler;
    public final SyncLogUploadDispatcher syncLogUploadHandler;
    public final SingleLogDebugHandler singleLogDebugHandler;
    public String cacheDir;
    public String fileDir;
    public String uploadDir;
    public String tmpDir;
    public String url;

    public static OnUploadFiles sOnUploadFiles;
    /**
     * Seconds the server asked to wait before the next upload; chargeFailStrategy clears it once
     * elapsed, and failures reset it to zero.
     */
    public int nextDelay = 0;

    /**
     * 服务器限流指数，sendingInterval
     */
    public int sendingInterval = 0;
    public ComponentName componentName;
    /**
     * Last constructed handler, set by init; the static job and WorkManager hooks do nothing while
     * it is null.
     */
    public static LogUploadHandler INSTANCE;
    /**
     * Minimum spacing in milliseconds for background-triggered uploads, updated from the xlog.bi
     * header; zero or less blocks them.
     */
    public int goBackInterval = MIN_SEND_INTERVAL;
    /**
     * Updated only when a background upload is actually queued, not on every background event.
     */
    public long latestGoBackTime = 0;
    public boolean workmanagerWorking = false;
    public static String work_tag = "xmlog_upload";
    /**
     * Byte budget for one request in upload (56320 bytes); the first accepted file may exceed it
     * on its own.
     */
    public static int MAX_FILES_LENGTH = 160 * 352;
    /**
     * Caps how far past startIndex one upload pass goes before it marks a resume point.
     */
    public static int MAX_UPLOAD_NUM = 10;
    public static String TAG = "LogUploadHandler";

    /**
     * The order here matters: directories are derived from the process name so each process keeps
     * its own files, and the handler thread must be running before UploadHandler is built, because
     * sendTiming at the end posts to it.
     */
    public LogUploadHandler(Context context, ICreateGlobalFactory factory) {
        this.factory = factory;
        this.context = context;
        processName = Util.getProcessName(context);
        url = getAsyncUpLoadUrl();
        String baseDir = getBaseDir(context);
        cacheDir = baseDir + "/xlog_" + processName;
        fileDir = baseDir + "/xloggo/xlog_" + processName;
        tmpDir = baseDir + "/xloggo/tmp_xlog_" + processName;

        // Turns the suffix into a package-scoped permission name before it is used for
        // registration below.
        PERMISSION = context.getPackageName() + PERMISSION;
        HandlerThread handlerThread = new HandlerThread("XmLog_upload_thread");
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        handlerThread.start();
        uploadLogHandler = new UploadHandler(handlerThread.getLooper());
        syncLogUploadHandler = new SyncLogUploadDispatcher(context, factory, uploadLogHandler);
        singleLogDebugHandler = new SingleLogDebugHandler(context, factory);

        Utils.init(context);
        IntentFilter filter = new IntentFilter();
        UploadReceiver receiver = new UploadReceiver();
        filter.addAction(ACTION);

        // Only senders holding PERMISSION can deliver this action to the receiver.
        context.registerReceiver(receiver, filter, PERMISSION, null);

        init();
        // 25000 ms is above MIN_SEND_INTERVAL, so it becomes sendingInterval and the first timed
        // flush runs 25 seconds after construction; each firing re-arms with the same period until
        // a response changes it.
        sendTiming(25 * 1000);
        appGoBackListener();
        // Debug builds restore the environment cached under "xlog_env", defaulting to 0.
        if (Utils.isApkInDebug(context)) {
            LogMmkv logMmkv = LogMmkv.getInstance(context);
            setCachedEnvironment(context, logMmkv.getInt("xlog_env", 0));
        }
    }

    /**
     * Only the background transition acts; returning to the foreground does nothing here.
     */
    private void appGoBackListener() {
        AppHelper.addStateListener(new AppStateListener() {
            @Override
            public void onForeground(Intent activity) {
            }

            @Override
            public void onBackground(Intent stopIntent) {
                uploadAppToBack();
            }
        });
    }


    /**
     * Returns "level:speed", where level is the RSSI mapped onto 5 buckets (0 to 4) and speed is
     * the link speed, e.g. "3:72"; both stay 0 when there is no BSSID, and any exception yields
     * null.
     */
    private String obtainWifiInfo() {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            String bssid = wifiinfo.getBSSID();
            int level = 0;
            int speed = 0;
            if (bssid != null) {
                level = WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 5);
                speed = wifiinfo.getLinkSpeed();
            }
            return level + ":" + speed;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Static entry for JobScheduler callbacks; routes to jobEvent on the live instance.
     */
    public static void jobScheduleAction() {
        if (INSTANCE != null) {
            INSTANCE.jobEvent();
        }
    }

    /**
     * WorkManager entry: queues a job-schedule message and also sends the upload broadcast.
     */
    public static void workManagerSchedule() {
        if (INSTANCE != null) {
            INSTANCE.jobEvent();
            INSTANCE.sendMsg();
        }
    }

    private void init() {
        INSTANCE = this;

    }

    /**
     * 主动触发上传
     */
    private void sendMsg() {
        // Scoped to this package and to PERMISSION, and tagged with the sending process name under
        // "prc".
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        String processName = Util.getProcessName(context);
        intent.putExtra("prc", processName);
        context.sendBroadcast(intent, PERMISSION);
    }

    /**
     * Gated by chargeFailStrategy before queuing, so a callback within 15 seconds of the last
     * upload, or before a server delay ends, posts nothing; the handler then checks canUpdate
     * again before flushing.
     */
    private void jobEvent() {
        if (!chargeFailStrategy()) {
            return;
        }
        if (uploadLogHandler == null) {
            return;
        }
        uploadLogHandler.sendMessage(uploadLogHandler.obtainMessage(EVENT_JOB_SCHEDULE));
    }

    /**
     * 配合jobscheduler使用，周期性的jobscheduler回调
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private void scheduleJob() {
        // Job id 888 runs no sooner than 15 minutes and no later than 30 minutes, on any network;
        // componentName must be set first because it names the job's service.
        JobInfo.Builder builder = new JobInfo.Builder(888, componentName);

        builder.setMinimumLatency(15 * 60 * 1000);
        builder.setOverrideDeadline(2 * 15 * 60 * 1000);

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return;
        }

        jobScheduler.schedule(builder.build());
    }

    public static void setOnUploadFiles(OnUploadFiles onUploadFiles) {
        sOnUploadFiles = onUploadFiles;
    }

    /**
     * App-private files directory; the constructor builds the per-process subdirectories under it.
     */
    public static String getBaseDir(Context context) {
        return context.getFilesDir().getPath();
    }

    public static void setSingleLogDebug(boolean isEnable) {
        SingleLogDebugHandler.setSingleLogDebug(isEnable);
    }

    public static void enableSyncDelayOnFail(boolean isEnable) {
        SyncLogUploadHandler.enableDelayOnFail(isEnable);
    }

    public static void updateSettings(Context context, String data) {
        SyncLogUploadHandler.updateSettings(context, data);
    }

    /**
     * Runs on XmLog_upload_thread, so uploads, file deletion and the field updates from responses
     * happen one message at a time.
     */
    public class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == EVENT_FILE_CHANGED) {
                    LogUtil.warn("logUpload", "lh--文件改变触发上报");
                    if (msg.obj != null) {
                        // The list comes from uploadFileList; this path skips canUpdate, so only
                        // upload's not-send check applies to it.
                        upload((List<File>) msg.obj, 0);
                    }
                } else if (msg.what == EVENT_JOB_SCHEDULE) {
                    flushFileAndUploadFile();
                } else if (msg.what == EVENT_GO_BACK_UPLOAD) {
                    LogUtil.warn("logUpload", "lh--退后台触发上报");
                    flushFileAndUploadFile();
                } else if (msg.what == EVENT_CHANGE_ENV_UPLOAD) {
                    LogUtil.warn("logUpload", "lh--切换环境触发上报");
                    flushFileAndUploadFile();
                } else if (msg.what == EVENT_TIMING_UPLOAD) {
                    LogUtil.warn("logUpload", "lh--时间间隔触发上报");
                    // The timer is re-armed before flushing, so an upload that throws does not
                    // stop the periodic cycle.
                    if (sendingInterval >= MIN_SEND_INTERVAL) {
                        sendTiming(sendingInterval);
                    }
                    flushFileAndUploadFile();
                }
            } catch (Exception e) {
                // Exceptions are swallowed to keep the looper alive; only UnSupportOptionException
                // with code 5 in a debug build is rethrown, which ends the upload thread.
                e.printStackTrace();
                if (e instanceof UnSupportOptionException) {
                    int code = ((UnSupportOptionException) e).getCode();
                    if (code == 5 && Utils.isApkInDebug(context)) {
                        throw new RuntimeException(e.getMessage());
                    }
                }
            }
        }
    }


    /**
     * manualFlushFile runs before tmpDir is listed so buffered log data has reached the files that
     * get sent.
     */
    private void flushFileAndUploadFile() throws IllegalAccessException, JSONException {
        if (canUpdate()) {
            XmLogger.manualFlushFile();
            List<File> files = FileUtil.getAllFile(tmpDir);
            if (files != null && files.size() > 0) {
                upload(files, 0);
            }
        }
    }

    //检查日志文件并推送到服务器
    @Override
    public synchronized void uploadFileList(List<File> files) {
        // The caller's list object itself travels as msg.obj and is read later on the upload
        // thread, so the caller should not modify it after this call.
        if (files == null || files.size() <= 0) {
            return;
        }
        if (factory == null) {//获取不到基本信息
            return;
        }
        if (uploadLogHandler == null) {
            Log.e(TAG, "初始化未完成或者初始化错误，请检查初始化流程");
            return;
        }
        Message msg = uploadLogHandler.obtainMessage(EVENT_FILE_CHANGED, files);
        uploadLogHandler.sendMessage(msg);
    }

    //距上次上传和上次退后台都超过goBackInterval时才允许上报
    private boolean lastBackIntervalAllow() {

        // A non-positive interval turns background uploads off entirely.
        if (goBackInterval <= 0) {
            return false;
        }

        long now = System.currentTimeMillis();

        // Both the last upload and the last queued background upload must be at least
        // goBackInterval old; with 15000 ms, an upload at t=100000 blocks until t=115000.
        return (now - (lastUploadTime + goBackInterval) >= 0) && (now - (latestGoBackTime + goBackInterval) >= 0);
    }

    @Override
    public void onDebugLog(String fileName, String uuid, String msg) {
        if (singleLogDebugHandler != null) {
            singleLogDebugHandler.onDebugLog(fileName, uuid, msg);
        }
    }

    /**
     * Despite the name, the argument is in milliseconds. Zero cancels the timer; values under
     * 15000 are raised to 15000 (5000 becomes 15000, 600000 stays 600000). Removing pending
     * messages first keeps at most one timer queued.
     */
    private void sendTiming(int intervalSec) {
        if (intervalSec == 0) {
            uploadLogHandler.removeMessages(EVENT_TIMING_UPLOAD);
            return;
        }
        uploadLogHandler.removeMessages(EVENT_TIMING_UPLOAD);
        if (intervalSec < MIN_SEND_INTERVAL) {
            sendingInterval = MIN_SEND_INTERVAL;
        } else if (intervalSec != sendingInterval) {
            sendingInterval = intervalSec;
        }
        if (sendingInterval >= MIN_SEND_INTERVAL) {
            Message message = uploadLogHandler.obtainMessage(EVENT_TIMING_UPLOAD);
            uploadLogHandler.sendMessageDelayed(message, sendingInterval);
        }
    }


    /**
     * Builds one multipart request from files[startIndex...], sends it synchronously, applies the
     * response headers, deletes confirmed files, and may recurse from nextIndex for the rest.
     */
    private void upload(List<File> files, int startIndex) throws IllegalAccessException, JSONException {
        if (XmLogger.Control.isNotSend()) {
            return;
        }

        if (sOnUploadFiles != null) {
            sOnUploadFiles.onUploadFile(files);
        }
        final MediaType type = MediaType.parse("application/octet-stream");
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        boolean open = XlogDataDebug.getInstance().isOpen();
        StringBuilder debugData = null;
        if (open) {
            debugData = new StringBuilder();
        }
        // 下一次续传的起始位置
        int nextIndex = -1;
        long totalFilesLength = 0;
        long requestSize = 0;
        int i = startIndex;
        int realCount = 0;
        while (i < files.size()) {
            File file = files.get(i);
            if (!file.exists() || !file.isFile()) {
                i++;
                continue;
            }
            totalFilesLength += file.length();
            // The file MAX_UPLOAD_NUM places after startIndex is skipped, and nextIndex points at
            // the first file not sent so a follow-up request can resume from there. Other indices
            // fall through to the size checks below.
            if (i == startIndex + MAX_UPLOAD_NUM) {
                if (nextIndex < 0) {
                    nextIndex = i;
                }
            } else if (file.length() > 160 * 1024) {
                file.delete();
            } else if (file.length() + requestSize < MAX_FILES_LENGTH || realCount < 1) {
                RequestBody body = RequestBody.create(type, file);
                multipartBuilder.addFormDataPart("file", file.getName(), body);
                if (debugData != null && XmLogHelper.getInstance().getXmLogConfig() != null
                        && XmLogHelper.getInstance().getXmLogConfig().getXlogCallback() != null) {
                    String dataContent = XmLogHelper.getInstance().getXmLogConfig().getXlogCallback().decodeFile(file);
                    if (!TextUtils.isEmpty(dataContent)) {
                        debugData.append(dataContent);
                        debugData.append("\n");
                    }
                }
                requestSize += file.length();
                realCount++;
            } else if (nextIndex < 0) {
                nextIndex = i;
            }
            i++;
        }
        // Everything fitted, so nextIndex equals the list size and no follow-up call happens.
        if (nextIndex < 0) {
            nextIndex = files.size();
        }
        // Nothing sendable means no request is made and lastUploadTime stays unchanged.
        if (realCount == 0) {
            return;
        }
        Global g = factory.createGlobalFactory();
        if (g == null) {
            return;
        }
        // Fills in the global fields and stamps the send time before serialization.
        g.checkAppId();
        g.checkDeviceId();
        g.checkVersion();
        g.checkChannel();
        g.setSendTime(System.currentTimeMillis());
        String gstr = Utils.getGlobalStr(g);
        if (!TextUtils.isEmpty(gstr)) {
            String key = factory.getCommEncryptKey();
            if (key == null) {
                key = "REPLACE_WITH_KEY";
            }
            // The global JSON is compressed as UTF-8 and then encrypted with the factory key; it
            // is sent as part "g" with no filename.
            multipartBuilder.addFormDataPart("g", null, RequestBody.create(null, EncryptUtil.encrypt(Utils.compress(gstr, "UTF-8"), key)));
            if (debugData != null) {
                debugData.append("global=");
                debugData.append(gstr);
            }
        }
        // Counts every existing file scanned from startIndex, including ones deleted for size or
        // left for a later call, minus the bytes in this request, clamped at zero.
        long pendingLength = totalFilesLength - requestSize;
        multipartBuilder.addFormDataPart("pending", (pendingLength > 0 ? pendingLength : 0) + "");
        MultipartBody requestBody = multipartBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(getAsyncUpLoadUrl());
        builder.header("Content-Type", "text/html; charset=utf-8;");
        builder.method("POST", requestBody);
        Request request = builder.build();
        Call call;
        Response response = null;
        boolean checkLogDir = false;
        try {
            to0DelayTime();
            OkHttpClient client = initClient();
            // Set before execute, so the 15-second spacing in chargeFailStrategy counts from the
            // attempt even when it fails.
            lastUploadTime = System.currentTimeMillis();
            call = client.newCall(request);
            response = call.execute();

            // 根据服务器返回的header调整上传策略
            String str = response.headers().get("xlog.send");
            // "true" sets the not-send flag, which makes later upload calls return at once; any
            // other value, or no header, clears it.
            if ("true".equals(str)) {
                XmLogger.Control.setNotSend(true);
            } else {
                XmLogger.Control.setNotSend(false);
            }
            String xlogVals = response.header(XLOG_SWITCH, null);
            if (!TextUtils.isEmpty(xlogVals)) {
                uploadSwitch = xlogVals;
            }
            // A comma-separated list of types to stop writing; "__null__" leaves the current
            // setting untouched.
            String xlogValues = response.headers().get("xlog.write");
            if (xlogValues != null && !"__null__".equals(xlogValues)) {
                List<String> types = Arrays.asList(xlogValues.split(","));
                XmLogger.Control.setCloseWriteTypes(types);
            }

            // Seconds to wait before the next upload; a value that does not parse is ignored.
            String header = response.headers().get("xlog.nextDelay");
            if (header != null) {
                try {
                    nextDelay = Integer.valueOf(header).intValue();
                } catch (Exception e) {

                }
            }
            // Header in seconds: "60" gives 60000 ms; "5" gives 5000 ms, raised to 15000. New
            // users instead use x-xlog-new-user-ti seconds when above 15, otherwise 15000 ms. A
            // value that does not parse leaves the timer as it is.
            String sendInterval = response.headers().get("xlog.ti");
            if (sendInterval != null) {
                try {
                    int interval = Integer.parseInt(sendInterval) * 1000;
                    if (interval >= MIN_SEND_INTERVAL) {
                        if (XmLogger.getConfig().isNewUser()) {//新用户的补充逻辑
                            String newUserInterval = response.headers().get("x-xlog-new-user-ti");
                            if (newUserInterval != null) {
                                int newUserIntervals = Integer.parseInt(newUserInterval);
                                if (newUserIntervals > MIN_INTERVAL) {
                                    interval = newUserIntervals * 1000;
                                } else {
                                    interval = MIN_INTERVAL * 1000;
                                }
                            } else {
                                interval = MIN_INTERVAL * 1000;
                            }
                        }
                    } else {
                        interval = MIN_SEND_INTERVAL;
                    }
                    sendTiming(interval);
                } catch (Exception e) {
                }
            } else {
                sendTiming(DEFAULT_INTERVAL);
            }
            // Header in seconds: "30" gives goBackInterval 30000 ms, while "10" (not above
            // MIN_INTERVAL) gives 15000 ms.
            String backInterval = response.headers().get("xlog.bi");
            if (backInterval != null) {
                try {
                    int bi = Integer.parseInt(backInterval);
                    if (bi > MIN_INTERVAL) {
                        goBackInterval = bi * 1000;
                    } else {
                        goBackInterval = MIN_SEND_INTERVAL;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            int code = response.code();
            String content = null;
            Map headers = null;
            if (XlogDataDebug.getInstance().isOpen()) {
                headers = XlogDataDebug.getHeaders(response.headers());
            }
            // A non-2xx reply clears any server delay, counts a consecutive failure and triggers
            // the log-directory check in finally.
            if (!response.isSuccessful()) {
                checkLogDir = true;
                nextDelay = 0;
                continueFailTimes++;
            } else {
                continueFailTimes = 0;
                // The body must be JSON with a "msg" field; if it is missing, getString throws and
                // the generic catch records a failure.
                content = response.body().string();
                JSONObject jsonObject = new JSONObject(content);
                String resp = jsonObject.getString("msg");
                // A delay from the header takes priority over the one in the body.
                if (nextDelay <= 0) {
                    nextDelay = jsonObject.optInt("nextDelay", 0);
                }
                // 删除服务器已确认接收的文件
                String[] result = resp.split(",");
                // Each name deletes at most the first existing file with that name; files the
                // server does not list stay on disk for a later upload.
                for (String r : result) {
                    for (int j = 0; j < files.size(); j++) {
                        if (r.equals(files.get(j).getName()) && files.get(j).exists()) {
                            files.get(j).delete();
                            break;
                        }
                    }
                }
                // Resumes at once only when files remain and no delay was requested; the call is
                // nested here, so its response is handled before this call's finally closes this
                // one.
                if (nextIndex < files.size() && nextIndex > 0 && nextDelay <= 0) {
                    upload(files, nextIndex);
                }
                if (nextDelay > 0) {
                    // Small delays are stretched: 3 becomes 10 + 3 + 3 = 16 seconds.
                    if (nextDelay < MIN_DELAY) {
                        nextDelay = MIN_DELAY + nextDelay + nextDelay;
                    }
                }

            }

            if (debugData != null) {
                XlogDataDebug.HttpDebugEntity debugEntity = new XlogDataDebug.HttpDebugEntity();
                debugEntity.isSync = false;
                debugEntity.requestData = debugData.toString();
                debugEntity.url = getAsyncUpLoadUrl();
                debugEntity.code = code;
                debugEntity.responseData = content;
                debugEntity.setHeaders(headers);
                XlogDataDebug.getInstance().log(debugEntity);
            }

        } catch (UnSupportOptionException e) {
            if (Utils.isApkInDebug(context)) {
                throw e;
            }
        } catch (IOException e) {
            // Network failures clear the delay and count toward the consecutive failure total.
            nextDelay = 0;
            continueFailTimes++;
            checkLogDir = true;
        } catch (Exception e) {
            nextDelay = 0;
            continueFailTimes++;
            checkLogDir = true;
            if (e instanceof UnSupportOptionException) {
                throw e;
            }
        } finally {
            if (checkLogDir) {
                // Runs only after a failed or non-2xx attempt.
                Xlog.checkLogDir();
            }
            if (response != null) {
                // Closed on every path so the connection is released.
                response.close();
            }
        }
    }

    //检查服务器要求的延迟以及距上次上传的最小间隔
    private boolean chargeFailStrategy() {
        // With nextDelay 16 and a last upload at t=1000000, this is false until t=1016000, when it
        // turns true and clears nextDelay. Independently, any upload in the last 15 seconds
        // blocks, and canUpload must also allow it.
        long now = System.currentTimeMillis();
        boolean flag = true;
        if (nextDelay > 0 && lastUploadTime > 0) {
            flag = (lastUploadTime + (nextDelay * 1000) <= now);
            if (flag) {
                nextDelay = 0;
            }
        }
        boolean fifteenSBack = true;
        if (lastUploadTime > 0) {
            long rightTime = now - (lastUploadTime + 15 * 1000);
            if (rightTime < 0) {
                fifteenSBack = false;
            }
        }
        return canUpload() && flag && fifteenSBack;
    }

    @Override
    public String getGlobalParams() {
        Global g;
        if (canUpload()) {
            try {
                g = factory.createGlobalFactory();
                if (g != null) {
                    return new Gson().toJson(g);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean canUpdate() {
        // Short-circuit order matters: chargeFailStrategy, which can clear nextDelay, runs only
        // after the factory allows uploading.
        return factory != null && factory.canUpload() && chargeFailStrategy() && Utils.isNetworkAvailable(context);
    }

    @Override
    public boolean canUploadSyncLog() {
        if (syncLogUploadHandler != null) {
            return syncLogUploadHandler.canUploadSyncLog();
        }
        return false;
    }

    /**
     * Starts from the factory client's builder when there is one, so its settings carry over, then
     * applies 30/60/20-second connect/write/read timeouts and BaseUrlInterceptor; a new client is
     * built for every upload.
     */
    private OkHttpClient initClient() {
        OkHttpClient okHttpClient = null;
        if (factory != null) {
            okHttpClient = factory.getOkHttpClient();
        }
        if (okHttpClient != null) {
            OkHttpClient.Builder builder = okHttpClient.newBuilder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.addInterceptor(new BaseUrlInterceptor());
            return builder.build();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.addInterceptor(new BaseUrlInterceptor());
            return builder.build();
        }
    }

    @Override
    public String getUploadDir() {
        return uploadDir;
    }

    @Override
    public void uploadAppToBack() {
        // The sync dispatcher hears every background event, while the async upload is queued only
        // when lastBackIntervalAllow passes.
        LogUtil.warn("logUpload", "lh--" + goBackInterval + " " + lastUploadTime);
        if (syncLogUploadHandler != null) {
            syncLogUploadHandler.uploadAppToBack();
        }
        if (lastBackIntervalAllow()) {
            if (uploadLogHandler != null) {
                Message message = uploadLogHandler.obtainMessage(EVENT_GO_BACK_UPLOAD);
                uploadLogHandler.sendMessage(message);
            }
            latestGoBackTime = System.currentTimeMillis();
        }
    }

    @Override
    public void uploadSyncLog(XmLogger.Builder builder) {
        if (syncLogUploadHandler != null) {
            syncLogUploadHandler.uploadSyncLog(builder);
        }
    }

    private void upFailLog(final int nums, final String clientIp, final String type, final String msg) {
        // Records a failed upload as a sync log under "xmlog"/"uploadFile", with the file count,
        // clientIp stripped of line breaks, msg under "type", the network type under "net" and the
        // Wi-Fi level and speed.
        XmLogger.Builder upFail = XmLogger.Builder.buildLog("xmlog", "uploadFile");
        upFail.put("log", "日志上传失败，本次日志个数：" + nums).put("tag", "n").put("msg", Utils.wipeOutLineBreak(clientIp)).put("type", msg).put("net", type).put("speed", obtainWifiInfo());
        XmLogger.syncLog(upFail);
    }

    @Override
    public String getCacheDir() {
        return cacheDir;
    }

    @Override
    public String getFileDir() {
        return fileDir;
    }

    public String getProcessName() {
        return processName;
    }
}
