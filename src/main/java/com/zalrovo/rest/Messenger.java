/*
 * Carries one listener event per instance. prepare wraps the caller's listener, then start,
 * response or finish sets command, and post dispatches the matching callback plus its ForLog twin,
 * which gets a LogData built from the request URL. Success needs isSucceed and HTTP 200, and the
 * body is then parsed by the listener. A parse exception becomes a failure, and its message is
 * read as an ErrorBean when possible. Other responses map to failures by code: 0 gives 701411, a
 * body is read as a UCenterErrorBean or passed on raw, and a missing body gives 701404.
 */
package com.zalrovo.rest;

import com.google.gson.JsonSyntaxException;
import com.zalrovo.tools.NetUtils;
import com.ximalaya.xiaoya.mobilesdk.core.bean.ErrorBean;
import com.ximalaya.xiaoya.mobilesdk.core.bean.UCenterErrorBean;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.utils.GrabLogUtils;
import com.ximalaya.xiaoya.mobilesdk.utils.GsonSingleton;
import com.ximalaya.xiaoya.mobilesdk.utils.UrlDecodeUtils;
import com.ximalaya.xiaoya.mobilesdk.utils.UrlPathUtils;

/**
 * <p>
 * Intermediary.
 * </p>
 */
public class Messenger<T> {

    public final int OVS_REQUEST = 0;
    public final int U_CENTER_REQUEST = 1;
    public final int SIGN_REQUEST = 2;

    public final int what;
    /**
     * Holds -1, -2 or -3 to pick the start, response or finish branch in post. Left at 0, post
     * dispatches nothing.
     */
    public int command;
    public Request<?> request;
    public Response<T> response;
    /**
     * Every callback goes through this wrapper; post checks its real listener for null before
     * doing anything.
     */
    public final PostOnResponseListener<T> listener;

    public final int START = -1;

    public StringBuffer logContent = new StringBuffer();


    public static <T> Messenger<T> prepare(int what, OnResponseListener<T> listener, Request<?> request) {
        return new Messenger<T>(what, listener, request);
    }


    public Messenger(int what, OnResponseListener<T> listener, Request<?> request) {

        this.what = what;
        // The wrapper is made even for a null listener, so construction never fails on one.
        this.listener = new PostOnResponseListener<T>(listener);
        this.request = request;
    }


    public Messenger<T> start() {//(请求开始)
        command = START;
        return this;
    }

    /**
     * Reads the response's timing, exception, code and body for the log, so the response must not
     * be null.
     */
    public Messenger<T> response(Response<T> response) {

        command = -2;
        this.response = response;

        GrabLogUtils.write(new StringBuilder()
                .append(" responseTime =   ").append(response.getNetworkMillis())
                .append("\n\rexception =  ").append(response.getException() == null ? " null" : response.getException().getMessage())
                .append("\n\rresponseCode = ").append(response.responseCode())
                .append("\n\rresponseContent = ").append(response.get())
                .append("\n\rcurrentTime = ").append(System.currentTimeMillis())
                .append("\n\rrequestUrl =  ").append(UrlDecodeUtils.getDecodeUrl(request.url()))
                .toString());

        return this;
    }


    public Messenger<T> finish() {
        command = -3;
        return this;
    }


    public void post() {

        // With no real listener, post sends no event.
        if (listener.getRealListener() == null) {
            return;
        } else {
            switch (command) {
                case START:
                    listener.onStart(what);// Response start.
                    if (request != null) {
                        listener.onStartForLog(what, new LogData(request.url()));// Response start.
                    }

                    break;
                case -2:
                    // Both checks must pass. A 200 that isSucceed rejects takes the failure
                    // branch.
                    if (response.isSucceed() && response.responseCode() == 200) {
                        try {
                            // Any exception from parsing or from onSucceed lands in the catch
                            // below.
                            T t = listener.parseNetworkResponse(response);
                            listener.onSucceed(t);
                            if (request != null) {
                                listener.onSucceedForLog(t, new LogData(request.url()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GrabLogUtils.write(e);
                            String error = e.getMessage();
                            try {
                                // A message shaped as JSON with code and msg supplies the failure
                                // code and text. A null message gives a null bean and falls back
                                // to 701432.
                                ErrorBean errorBean = GsonSingleton.get().fromJson(error, ErrorBean.class);
                                if (errorBean == null) {
                                    listener.onFailed(701432, e.getMessage());
                                    if (request != null) {
                                        listener.onFailedForLog(701432, e.getMessage(), new LogData(request.url()));
                                    }
                                } else {
                                    listener.onFailed(errorBean.getCode(), errorBean.getMsg());
                                    if (request != null) {
                                        listener.onFailedForLog(errorBean.getCode(), errorBean.getMsg(), new LogData(request.url()));
                                    }
                                }
                            } catch (JsonSyntaxException e1) {//json 格式都达不到
                                // A message that is not JSON gives code 701432 with the raw
                                // message.
                                listener.onFailed(701432, e.getMessage());
                                if (request != null) {
                                    listener.onFailedForLog(701432, e.getMessage(), new LogData(request.url()));
                                }
                            }
                        }
                    } else {
                        // Before mapping the failure, logs the network state, the device
                        // identifiers and the intent taken from the decoded URL.
                        String intent = UrlPathUtils.getIntent(UrlDecodeUtils.getDecodeUrl(request.url()));
                        GrabLogUtils.write(new StringBuilder()
                                .append("current network status = ").append(NetUtils.getNetworkType())
                                .append(NetUtils.getWiFiNameMsg())
                                .append("  getDnsServers = ").append(NetUtils.getDnsServers())
                                .append("   ").append("intent = ").append(intent)
                                .append("  ").append("   speakerSn: ").append(Constant.getSpeakerSn())
                                .append("  ").append("   speakerid: ").append(Constant.getSpeakerId())
                                .append("  ").append("   romVersion: ").append(Constant.getRomVersion())
                                .append("  ").append("   speakerVersion: ").append(Constant.getSpeakerVersion())
                                .append("  ").append(response.getException() == null ? "" : response.getException().getMessage())
                                .toString());
                        switch (response.responseCode()) {
                            case 0://网络有问题
                                // Code 0 is reported with the fixed code 701411 and a fixed
                                // message.
                                listener.onFailed(701411, "网络好像不好");// Response error.
                                if (request != null) {
                                    listener.onFailedForLog(701411, "网络好像不好", new LogData(request.url()));
                                }
                                break;
                            default:
                                if (response != null) {
                                    if (response.get() != null) {
                                        String responseBody = response.get().toString();
                                        try {
                                            // A body that does not parse, or parses to null, lands
                                            // in the catch. For example, HTTP 500 with body oops
                                            // reports onFailed(500, "oops").
                                            UCenterErrorBean errorBean = GsonSingleton.get().fromJson(responseBody, UCenterErrorBean.class);
                                            listener.onFailed(errorBean.getError_code(), errorBean.getError());// Response error.
                                            if (request != null) {
                                                listener.onFailedForLog(errorBean.getError_code(), errorBean.getError(), new LogData(request.url()));
                                            }

                                        } catch (Exception e) {
                                            listener.onFailed(response.responseCode(), responseBody);// Response error.
                                            if (request != null) {
                                                listener.onFailedForLog(response.responseCode(), responseBody, new LogData(request.url()));
                                            }
                                        }
                                    } else {
                                        // A 200 reaches this point only if isSucceed was false, so
                                        // the message comes from the response's exception.
                                        if ((response.responseCode()) == 200) {
                                            listener.onFailed(701404, new StringBuilder().append("请求失败，错误为：  ").append(response.getException().getMessage()).toString());// Response error.
                                            if (request != null) {
                                                listener.onFailedForLog(701404, new StringBuilder().append("请求失败，错误为：  ").append(response.getException().getMessage()).toString(), new LogData(request.url()));
                                            }


                                        } else {
                                            // For other codes the message carries the HTTP code,
                                            // for example 404.
                                            listener.onFailed(701404, new StringBuilder().append("请求失败，HTTP错误码为：").append(response.responseCode()).toString());// Response error.
                                            if (request != null) {
                                                listener.onFailedForLog(701404, new StringBuilder().append("请求失败，HTTP错误码为：").append(response.responseCode()).toString(), new LogData(request.url()));
                                            }
                                        }
                                    }
                                }
                        }
                    }


                    break;
                case -3:
                    // Finish is posted last by the task, after any response event.
                    listener.onFinish(what);// Response finish.
                    if (request != null) {
                        listener.onFinishForLog(what, new LogData(request.url()));
                    }
                    break;

            }
        }

    }
}
