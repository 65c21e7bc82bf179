/*
 * Creates one shared WebSocketClient at class load; getInstance returns whatever instance
 * currently holds.
 */
package com.ximalaya.xiaoya.internal.core.websocket;

/**
 * WebSocketClient 单例持有者
 */
public final class WebSocketClientHolder {

    public static WebSocketClient instance = new WebSocketClient();

    public static WebSocketClient getInstance() {
        return instance;
    }
}
