/*
 * No-argument callback that ObserverManager.onWakeupDetected invokes on each registered non-null
 * observer.
 */
package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;

@Keep
public interface WakeupObserver {
    void onWakeUpDetected();
}
