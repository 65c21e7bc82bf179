/*
 * Wraps one OkHttp client that keeps a single current recognition WebSocket. ConnectCallback
 * replaces webSocket, session and callback under this object's lock, and send, close and the
 * getters take the same lock. SocketListener compares each event's socket with the volatile
 * webSocket field, so events from a socket that has since been replaced are logged and dropped.
 * Open, text, close and failure events reach the caller's SimpleCallback as onStart, onText,
 * onFail and onNotice.
 */
package com.ximalaya.xiaoya.internal.core.websocket;

import com.ximalaya.xiaoya.callback.SimpleCallback;
import com.ximalaya.xiaoya.internal.core.http.request.XMRequestBean;
import com.ximalaya.xiaoya.internal.core.http.ssl.SslUtils;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;

import okio.ByteString;

/**
 * WebSocket 客户端
 */
public final class WebSocketClient {

    public static String TAG = "WebSocketClient";
    /**
     * 1000 is the normal-closure status code of the WebSocket protocol.
     */
    public static int NORMAL_CLOSE_CODE = 1000;

    public OkHttpClient httpClient;
    /**
     * Volatile so listener threads, which read it without the lock, see the socket most recently
     * set by ConnectCallback.
     */
    public volatile WebSocket webSocket;
    public SimpleCallback callback;
    public XMRequestBean.SessionBean session;

    public WebSocketClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(SslUtils.getSocketFactory());
        // The interceptor is applied to every call made through this client, including the socket
        // upgrade request.
        builder.addInterceptor(new app.auth.token.BaseUrlInterceptor());
        httpClient = builder.build();
    }

    /**
     * Opens the recognition socket; the caller has checked the token.
     */
    public void connectWithRequest(com.ximalaya.xiaoya.callback.SimpleCallback callback) {
        // Calls the success path of ConnectCallback directly with no response object, so the
        // signed URL is built and a new socket replaces the current one at once.
        new ConnectCallback(this, callback).onSuccess(null);
    }

    /**
     * 发送字节流给服务器
     *
     * @param data 数据
     */
    public synchronized void send(final byte[] data) {
        if (webSocket != null) {
            // OkHttp queues the frame and returns at once; the bytes go out on its writer thread.
            ByteString byteString = ByteString.of(data);
            webSocket.send(byteString);
        } else {
            LogUtils.info(TAG, "send(byte[] msg), socket init failed, mWebSocket is null");
        }
    }

    /**
     * 发送字符串给服务器
     *
     * @param msg 消息
     */
    public synchronized void send(final String msg) {
        if (webSocket != null) {
            webSocket.send(msg);
        } else {
            LogUtils.info(TAG, "send(String msg), socket init failed, mWebSocket is null");
        }
    }

    /**
     * 关闭WebSocket
     */
    public synchronized void close() {
        if (webSocket != null) {
            // Starts the closing handshake; webSocket keeps its value, and the caller hears of the
            // end through onClosed.
            webSocket.close(NORMAL_CLOSE_CODE, "websocket client close");
            LogUtils.debug(TAG, "websocket client close request");
        } else {
            LogUtils.info(TAG, "close(), socket init failed, mWebSocket is null");
        }
    }

    public synchronized String getSessionId() {
        // Returns the text "null", not a null reference, before any session is set.
        return session != null ? session.getSid() : "null";
    }

    public synchronized boolean isConnected() {
        // True once any socket has been assigned, whether or not its handshake has finished.
        return webSocket != null;
    }

    public final class SocketListener extends WebSocketListener {

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            String msg = "websocket onFailure: Response="
                    + (response != null ? response.message() : "")
                    + ", Throwable="
                    + (t != null ? t.getMessage() : "");
            if (callback != null) {
                // A failure reaches the caller as onNotice, not onFail, which is used for a
                // completed close.
                if (WebSocketClient.this.webSocket == webSocket) {
                    callback.onNotice(msg);
                } else {
                    LogUtils.debug(TAG, "websocket onFailure : expired websocket");
                }
            }
            LogUtils.info(TAG, msg);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            if (callback != null) {
                if (WebSocketClient.this.webSocket == webSocket) {
                    // The peer's close code and reason are passed on as the error code and
                    // message.
                    callback.onFail(code, reason);
                } else {
                    LogUtils.debug(TAG, "websocket onClosed : expired websocket");
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // Only logged; the caller is told once the close completes, in onClosed.
            LogUtils.debug(TAG, "websocket closing  code :" + code + ":reason:" + reason);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogUtils.debug(TAG, "data from server:" + text);
            if (callback != null) {
                if (WebSocketClient.this.webSocket == webSocket) {
                    callback.onText(text);
                } else {
                    LogUtils.debug(TAG, "websocket onMessage : expired websocket");
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            LogUtils.debug(TAG, "receive bytes:" + bytes.hex());
            if (callback != null) {
                if (WebSocketClient.this.webSocket == webSocket) {
                    // 二进制数据不回调给调用方
                    bytes.toByteArray();
                } else {
                    LogUtils.debug(TAG, "websocket onMessage : expired websocket");
                }
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            LogUtils.debug(TAG, "websocket connected");
            if (callback != null) {
                if (WebSocketClient.this.webSocket == webSocket) {
                    // onStart fires here, after the upgrade succeeds, not when connecting starts.
                    callback.onStart();
                } else {
                    LogUtils.debug(TAG, "websocket connected : expired websocket");
                }
            }
        }
    }
}
