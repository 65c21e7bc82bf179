/*
 * Single shared speech-recognition entry point over a shared WebSocket client. connectWithRequest
 * first runs the account token check and opens the socket only on success, passing any failure to
 * the caller's SimpleCallback; the remaining methods go straight to the client from
 * WebSocketClientHolder.
 */
package com.ximalaya.xiaoya.internal.business.asr;

import com.ximalaya.xiaoya.callback.SimpleCallback;
import com.ximalaya.xiaoya.internal.business.account.IAccountSdk;
import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;
import com.ximalaya.xiaoya.internal.core.websocket.WebSocketClient;
import com.ximalaya.xiaoya.internal.core.websocket.WebSocketClientHolder;

public final class AsrSdkImpl implements IAsrSdk {

    public static final class InstanceHolder {
        public static final AsrSdkImpl instance = new AsrSdkImpl();
    }

    public static AsrSdkImpl getInstance() {
        return AsrSdkImpl.InstanceHolder.instance;
    }

    @Override
    public final void connectWithRequest(SimpleCallback simpleCallback) {
        // Fetched before the asynchronous token check and used later in its success callback.
        WebSocketClient webSocketClient = WebSocketClientHolder.getInstance();
        // Make sure the token is valid before opening the socket
        IAccountSdk.Holder.getIns().checkToken(new BaseCallback<Void>() {

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A rejected refresh token (500401) also triggers the expiry listeners here before
                // the caller's onFail.
                if (errorCode == 500401) {
                    LogUtils.debug("WebSocketClient", "connectWithRequest():\tonFail: refreshToken 30天过期, 无法继续刷新token");
                    IAccountSdk.Holder.getIns().notifyRefreshTokenExpired();
                }
                simpleCallback.onFail(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Void aVoid) {
                // Reached only once checkToken reports success: the stored token is unexpired or
                // was just refreshed.
                webSocketClient.connectWithRequest(simpleCallback);
            }
        });
    }

    @Override
    public final void disconnect() {
        WebSocketClientHolder.getInstance().close();
    }

    @Override
    public final String getSessionId() {
        return WebSocketClientHolder.getInstance().getSessionId();
    }

    @Override
    public final boolean isConnect() {
        return WebSocketClientHolder.getInstance().isConnected();
    }

    @Override
    public final void sendBinaryMessage(byte[] binaryMessage) {
        // Both send overloads go to the same client; connection state is not checked here.
        WebSocketClientHolder.getInstance().send(binaryMessage);
    }

    @Override
    public final void sendTextMessage(String textMessage) {
        WebSocketClientHolder.getInstance().send(textMessage);
    }

}
