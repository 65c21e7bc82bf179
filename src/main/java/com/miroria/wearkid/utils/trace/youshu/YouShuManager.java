/*
 * Collects performance tracking data and writes it to XmLogger under the "apm" tag on a dedicated
 * background thread. Static models hold startup and playback timestamps. Page-load models carry a
 * result code built from the success flag and network state. sendLog packs a subtype and content
 * into a Bundle and posts it to a handler on the "YouShu" HandlerThread. That handler unpacks the
 * Bundle and calls logMessage on the singleton, printing and swallowing any error.
 */
package com.miroria.wearkid.utils.trace.youshu;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.Keep;

import com.ximalaya.ting.android.xmlog.XmLogger;

import app.player.session.PlayerRegistry;

import app.util2.ContextUtils;
import app.util2.JsonUtils;

/**
 * 有数工具
 */
public class YouShuManager {

    /**
     * 启动, 首页等启动型埋点数据
     */
    public static YouShuStartupModel startupModel = new YouShuStartupModel();

    /**
     * 播放进度，起播时长等播放时序型埋点数据
     */
    public static YouShuPlayerTimeModel playerTimeModel = new YouShuPlayerTimeModel();

    /**
     * 单例
     */
    public static final YouShuManager INSTANCE = new YouShuManager();

    /**
     * 子线程
     */
    public static final Handler handler;
    static{
        // The thread is started once, during class initialization, and is never quit.
        HandlerThread handlerThread = new HandlerThread("YouShu");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                try {
                    Bundle bundle = msg.getData();
                    // Missing keys become empty strings rather than null.
                    String subType = bundle.getString("subTypeName","");
                    String content = bundle.getString("content","");
                    INSTANCE.logMessage(subType,content);
                }catch (Throwable throwable){
                    throwable.printStackTrace();
                }
            }
        };
    }


    /**
     * 获取一个页面加载的埋点
     * @param pageName 页面名称
     * @param result 页面加载结果
     */
    public static YouShuPageLoadModel createPageLoadModel(String pageName,boolean result){
        // A start time of 0 means no trace is sent, only the model is built.
        return createPageLoadModelAndTrace(pageName,result,0);
    }

    /**
     * 获取一个页面加载的埋点,加载成功时同时上报加载耗时
     * @param currentTime 开始加载的时间戳
     */
    public static YouShuPageLoadModel createPageLoadModelAndTrace(String pageName,boolean result,long currentTime) {
        int resultCode = resultCode(result);
        // Only a success with a real start time emits a trace. Example: started at t, now t+350
        // ms, so deltaTime is 350 and the trace is sent under node "pageEnd".
        if (resultCode==0  && currentTime!= 0) {
            long deltaTime = System.currentTimeMillis() - currentTime;
            String traceContent = buildTraceContent(pageName,"pageEnd",deltaTime);
            sendLog(SubType.TRACE,traceContent);
        }
        return new YouShuPageLoadModel(pageName,resultCode,"");
    }

    /**
     * 创建页面的埋点，附带错误信息
     * @param pageName 页面名称
     * @param result 页面加载结果
     * @param message 错误信息字符串
     */
    public static YouShuPageLoadModel createPageLoadModelWithMessage(String pageName,boolean result,String message){
        return new YouShuPageLoadModel(pageName,resultCode(result),message);
    }

    /**
     * 创建页面的埋点，附带错误
     * @param pageName 页面名称
     * @param result 页面加载结果
     * @param exception 异常
     */
    public static YouShuPageLoadModel createPageLoadErrorModel(String pageName,boolean result,Throwable exception) {
        String message;
        if (exception == null) {
            message = "";
        }else{
            // getMessage can be null, and that null is passed on as the model message.
            message = exception.getMessage();
        }
        return createPageLoadModelWithMessage(pageName,result, message);
    }

    /**
     * Returns 0 on success. A failure gives -1 when PlayerRegistry.isNetworkConnected on the app context is false and -2
     * otherwise.
     */
    public static int resultCode(boolean result) {
        if (result) {
            return 0;
        }else{
            if (!PlayerRegistry.isNetworkConnected(ContextUtils.getAppContext())) {
                return -1;
            }else{
                return -2;
            }
        }
    }

    /**
     * 构建Trace内容
     */
    public static String buildTraceContent(String traceName,String nodeNmae,long costTime) {
        // The same cost is stored as both the trace and the node cost.
        YouShuPageModel pageModel = new YouShuPageModel(traceName, costTime, nodeNmae);
        return pageModel.getTranceContent();
    }

    /**
     * 记录日志, 发送到子线程中
     * @param subType 子类型
     * @param content 日志内容
     */
    public static void sendLog(String subType, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("subTypeName",subType);
        bundle.putString("content",content);
        // The message's what value is left unset, because the handler reads only the Bundle.
        Message message = handler.obtainMessage();
        message.setData(bundle);
        message.sendToTarget();
    }

    /**
     * 带额外信息的有数日志打印
     */
    public static void logPageError(String message) {
        //如果当前不在网络连接
        if(!PlayerRegistry.isNetworkConnected(ContextUtils.getAppContext())) {
            // The log is dropped, not queued, when PlayerRegistry.isNetworkConnected is false, and it is never retried.
            return;
        }
        sendLog(SubType.PAGE_ERROR_MODULE,message);
    }

    /**
     * 实际在子线程中的打印日志
     */
    public final void logMessage(String subType,String content) {
        // Runs on the YouShu thread when reached through sendLog; a direct call runs on the
        // caller's thread.
        XmLogger.log("apm", subType, content);
    }

    /**
     * 有数子类型枚举
     */
    @Keep
    public static final class SubType {

        /**
         * 启动任务日志
         */
        public static final String STARTUP = "startup";

        public static final String PLAYPERFORMANCE = "playperformance";

        public static final String TRACE = "strace";

        public static final String PLAY_ERROR = "playerror";

        public static final String PAGE_ERROR_MODULE = "page_error_module";

    }

    /**
     * 有数启动时间点
     */
    @Keep
    public static class YouShuStartupModel{
        /**
         * All timestamps are 0 until set, and clear() returns them to 0.
         */
        public long systemStart = 0;

        public long applicationStart = 0;

        public long applicationEnd = 0;

        public long firstPageShow = 0;

        public long homepageShow = 0;

        public void clear(){
            systemStart = 0;
            applicationStart = 0;
            applicationEnd = 0;
            firstPageShow = 0;
            homepageShow = 0;
        }

    }

    /**
     * 有数播放耗时类埋点
     */
    @Keep
    public static class YouShuPlayerTimeModel{
        /**
         * All values are 0 or false until set, and clear() resets each one.
         */
        public long playPageShow = 0; //进入播放页面时间戳

        public long prePlayTrackComplete = 0; //进入播放页面到trackData准备好的时间

        public long playDataSourcesLoaded = 0; //trackData准备好到开始播放前的时间

        public long playPlayingMedia = 0; // 进入播放页面到开始播放时间

        public long trackId = 0; //对应的是什么声音

        public boolean isFree = false; //收费还是免费

        public void clear(){
            playPageShow = 0;
            prePlayTrackComplete = 0;
            playDataSourcesLoaded = 0;
            playPlayingMedia = 0;
            trackId = 0;
            isFree = false;
        }

    }

    /**
     * 有数页面通用模型
     */
    @Keep
    public static class YouShuPageModel{
        public String traceName;

        public long traceCostTime;

        public String nodeName;

        public long nodeCostTime;

        /**
         * 埋点模型
         * @param traceName 埋点耗时名称
         * @param costTime 耗时
         * @param nodeName 节点名字
         */
        public YouShuPageModel(String traceName,long costTime,String nodeName){
            this.traceName = traceName;
            this.traceCostTime = costTime;
            this.nodeName = nodeName;
            // Mirrors traceCostTime, because the constructor takes only one cost.
            this.nodeCostTime = costTime;
        }

        public String getTranceContent() {
            // Serializes this model's fields to JSON through JsonUtils.
            return JsonUtils.toJson(this);
        }
    }


    /**
     * 有数页面事件模型
     */
    @Keep
    public static class YouShuPageLoadModel{
        public String pageName;

        public int result;

        public String message;

        public YouShuPageLoadModel(String pageName,int netWorkCode,String message){
            this.pageName = pageName;
            // Holds a code from resultCode: 0 for success, -1 for no network, -2 for other
            // failures.
            this.result = netWorkCode;
            this.message = message;
        }

        public String getTranceContent() {
            return JsonUtils.toJson(this);
        }
    }
}
