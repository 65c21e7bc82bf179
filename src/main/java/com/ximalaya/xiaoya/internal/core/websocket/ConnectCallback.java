/*
 * Handles the result of the token check. A failure is logged and passed on to the caller's
 * callback. A success builds a signed recognition URL and opens a WebSocket on the given client,
 * setting its session, socket and callback together under the client's lock.
 */
package com.ximalaya.xiaoya.internal.core.websocket;

import com.ximalaya.xiaoya.callback.SimpleCallback;
import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.core.env.Urls;
import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.http.request.XMRequestBean;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import okhttp3.Request;

/**
 * 检查 token 的回调, 成功后建立 WebSocket 连接
 */
public final class ConnectCallback implements BaseCallback {

    public final WebSocketClient client;
    public final SimpleCallback callback;

    public ConnectCallback(WebSocketClient client, SimpleCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        LogUtils.debug(WebSocketClient.TAG, "checkToken->onFail: errorCode = " + errCode + ", errorMsg=" + errMsg);
        if (callback != null) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        XMRequestBean xyRequest = new XMRequestBean();
        // The response object is not read; the query string is built from these custom fields plus
        // whatever signV2 sets on the request.
        xyRequest.putCustomField("type", "0");
        xyRequest.putCustomField("asrPid", IConfigSdk.Holder.getIns().getAsrPid() + "");
        xyRequest.signV2();
        String url = Urls.getXyAsrUrl() + "?" + xyRequest.getParamStr();
        LogUtils.debug(WebSocketClient.TAG, "socket url:" + url);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request socketRequest = requestBuilder.build();
        synchronized (client) {
            client.session = xyRequest.getSession();
            // newWebSocket starts connecting in the background; its SocketListener ignores events
            // unless this socket is still the client's current one.
            client.webSocket = client.httpClient.newWebSocket(socketRequest, client.new SocketListener());
            client.callback = callback;
        }
    }
}
