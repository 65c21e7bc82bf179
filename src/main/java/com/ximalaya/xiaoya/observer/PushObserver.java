package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Each registration is called once per push; the arguments arrive unchanged from
 * ObserverManager.onPushReceived.
 */
@Keep
public interface PushObserver {
    /**
     * 收到消息
     *
     * @param event   事件类型
     * @param message 消息内容
     */
    void onPushReceived(@NonNull String event, @NonNull String message);
}
