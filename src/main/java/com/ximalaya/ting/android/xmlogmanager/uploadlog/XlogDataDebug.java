/*
 * Debug-only dump of upload requests and responses. A lazily created singleton reads the app's
 * debuggable flag once; log prints an HttpDebugEntity only while that flag and isOpen are both
 * true, and when filters exist, only if the request body contains one of them. logData hands the
 * entity to the configured IXlogCallback, then writes a formatted block to Logcat.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.text.TextUtils;
import android.util.Log;

import app.util.ProcessUtils;
import app.lifecycle.AppHelper;

import okhttp3.Headers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XlogDataDebug {
    public static final String TAG = "XlogDataDebug";
    public static final String TRACE_TYPE = "vtTrack";

    /**
     * Fixed at construction; setOpen cannot make a release build log.
     */
    public boolean isDebugMode = false;
    public boolean isOpen = false;
    /**
     * Only the keys are read, as substrings matched against request bodies.
     */
    public Map<String, Boolean> filtersMap = new ConcurrentHashMap<>();

    public static XlogDataDebug getInstance(){
        return InnerClass.INSTANCE;
    }

    /**
     * INSTANCE is built when this holder is first initialized, normally by getInstance.
     */
    public static class InnerClass{
        public static XlogDataDebug INSTANCE = new XlogDataDebug();
    }


    private XlogDataDebug() {
        isDebugMode = Utils.isApkInDebug(AppHelper.getApplication());
    }

    public static class HttpDebugEntity{
        public String url;
        public String requestData;
        public int code;
        public String message;
        public String responseData;
        public boolean isSync = false;
        public Map<String, String> headers = new HashMap<>();

        /**
         * Pairs with an empty key or value are dropped; a repeated key overwrites the earlier
         * value.
         */
        public void addHeader(String key, String value){
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                headers.put(key,value);
            }
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        public void addHeader(Headers templates){
            if (templates == null)
                return;

            // For a header name sent more than once, only its last value is kept.
            for(int i =0 ; i < templates.size(); i++){
                addHeader(templates.name(i), templates.value(i));
            }
        }
    }

    public static Map<String, String> getHeaders(Headers templates){
        Map<String, String> headers = new HashMap<>(16);

        // A null argument yields an empty map, never null.
        if (templates == null)
            return headers;

        for(int i =0 ; i < templates.size(); i++){
            String key = templates.name(i);
            String value = templates.value(i);
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                headers.put(key, value);
            }
        }
        return headers;
    }

    /**
     * 增加过滤器
     */
    public void addFilter(String url){
        if (!TextUtils.isEmpty(url)){
            filtersMap.put(url,true);
        }
    }

    /**
     * log打印输出
     */
    public void log(HttpDebugEntity httpDebugEntity){
        if (!isDebugMode || !isOpen || httpDebugEntity == null)
            return;
        if (!filtersMap.isEmpty()){
            Iterator<String> keys = filtersMap.keySet().iterator();
            while (keys.hasNext()){
                String url = keys.next();
                // Filter "vtTrack" matches any request body containing that text; an entity with
                // no request body is never logged while filters exist.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(httpDebugEntity.requestData) && httpDebugEntity.requestData.contains(url)){
                    logData(httpDebugEntity);
                    return;
                }
            }
            return;
        }
        logData(httpDebugEntity);
    }

    public void logTraces(){
        addFilter(TRACE_TYPE);
    }

    /**
     * Static and unguarded: callers bypass isDebugMode, isOpen and the filters. The callback sees
     * the entity before the Logcat output.
     */
    public static void logData(HttpDebugEntity httpDebugEntity){
        if (XmLogHelper.getInstance().getXmLogConfig() != null && XmLogHelper.getInstance().getXmLogConfig().getXlogCallback()!=null){
            XmLogHelper.getInstance().getXmLogConfig().getXlogCallback().onDebug(httpDebugEntity);
        }
        String format = "**********************  XLOG上报数据  **********************\n\n" +
                "进程: " + ProcessUtils.getProcessName(XmLogHelper.getInstance().getContext()) + "\n" +
                "url: " + httpDebugEntity.url + "\n" +
                "上报数据: " + (httpDebugEntity.requestData == null ? "" : httpDebugEntity.requestData) + "\n" +
                "响应码: " + httpDebugEntity.code + "\n" +
                "信息: "+ (httpDebugEntity.message == null ? "" : httpDebugEntity.message) + "\n" +
                "返回数据: "+ (httpDebugEntity.responseData == null? "" : httpDebugEntity.responseData) + "\n" +
                "headers: "+ (httpDebugEntity.headers != null? Utils.toJson(httpDebugEntity.headers) : "") + "\n" +
                "实时上报: "+ (httpDebugEntity.isSync ? "是" : "否") +"\n\n";
        Log.d(TAG, format);
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isOpen() {
        // Reports true only in a debuggable build, even if setOpen(true) was called.
        return isOpen && isDebugMode;
    }
}
