/*
 * Runs each Request on a pool thread instead of the caller's thread. execute hands what and the
 * listener to the request through onPreResponse, then queues a RequestTask on the cached pool that
 * the enum singleton owns, so every request shares the same threads. The task reads what() and
 * responseListener() back from the request and writes diagnostic logs. Around a blocking
 * SyncRequestExecutor call it posts start, response and finish events through Messenger.
 */
package com.zalrovo.rest;

import android.util.Log;

import com.zalrovo.Logger;
import com.zalrovo.tools.NetUtils;
import com.ximalaya.xiaoya.mobilesdk.core.bean.RequestBean;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.utils.GrabLogUtils;
import com.ximalaya.xiaoya.mobilesdk.utils.UrlDecodeUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * Asynchronous task dispatcher, using the web request task.
 * </p>
 */
public enum AsyncRequestExecutor {
    /**
     * A single enum constant, so one thread pool serves every caller.
     */
    INSTANCE;

    public ExecutorService mExecutorService;

    AsyncRequestExecutor() {
        // A cached pool makes threads as tasks need them and reuses idle ones, so concurrent
        // requests never queue behind each other.
        this.mExecutorService = Executors.newCachedThreadPool();
    }

    public <T> void execute(int what, Request<T> request, OnResponseListener listener) {
        // Runs before the task is queued, so the request already holds what and the listener when
        // run reads them back.
        request.onPreResponse(what, listener);
        mExecutorService.execute(new RequestTask<T>(request));
        // A what of -1 skips only this log line; the request is still queued.
        if (what!=-1){
            Log.i("songLog", new StringBuilder().append("save").append(request.toString()).append(listener.toString()).toString());
        }

    }

    /**
     * Request service
     */
    public static class RequestTask<T> implements Runnable {

        public Request<T> request;

        private RequestTask(Request<T> request) {
            this.request = request;
        }

        @Override
        public void run() {
            // A request cancelled before it starts gets no callbacks at all, not even finish.
            if (request.isCanceled()) {
                Logger.d(request.url() + " is canceled.");
                return;
            }

            int what = request.what();
            OnResponseListener<T> listener = request.responseListener();
            String decodeUrl = UrlDecodeUtils.getDecodeUrl(request.url());
            // With no listener, the task returns before request.start(), so start and finish are
            // never called on the request.
            if (listener == null) {
                return;
            }
            // The URL is decoded and then encoded again before it is wrapped for onRequest.
            listener.onRequest(new RequestBean(UrlDecodeUtils.getEncodeUrl(decodeUrl)));
            GrabLogUtils.write("request---  " + decodeUrl + " request method ----"+ request.getRequestMethod() +" currentTime = "+ System.currentTimeMillis() + "  --->will start");
            GrabLogUtils.write("current network status = " + com.zalrovo.tools.NetUtils.getNetworkType()+ NetUtils.getWiFiNameMsg() + "  getDnsServers = " + NetUtils.getDnsServers() + "   speakerSn: " + Constant.getSpeakerSn() + "   speakerid: " + Constant.getSpeakerId() + "     romVersion: " + Constant.getRomVersion() + "     speakerVersion: " + Constant.getSpeakerVersion() + "  ");
            Response<T> response;
            request.start();// Start executing the request.
            // The start event is posted before the network call, so onStart comes first.
            Messenger.prepare(what, listener, request).start().post();

            // Blocks this pool thread until the synchronous executor returns.
            response = SyncRequestExecutor.INSTANCE.execute(request);

            // Cancellation during the call only drops the response event; finish below is still
            // posted.
            if (request.isCanceled()) {
                Logger.d(request.url() + " finish, but it's canceled.");
            } else {
                Messenger.prepare(what, listener, request).response(response).post();
            }
            request.finish();// Finish the request.
            Messenger.prepare(what, listener, request).finish().post();
        }
    }
}
