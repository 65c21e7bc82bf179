/*
 * Callback for network quality, graded from STATE_DISCONNECTED (0) to STATE_GOOD (4).
 * ObserverManager caches each reported code before notifying.
 */
package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;

@Keep
public interface NetworkStatusObserver {
    /**
     * 网络断开
     */
    int STATE_DISCONNECTED = 0;
    /**
     * 网络不好
     */
    int STATE_POOR = 1;
    /**
     * 网络较弱
     */
    @SuppressWarnings("unused")
    int STATE_WEAK = 2;
    /**
     * 正常情况
     */
    int STATE_NORMAL = 3;
    /**
     * 网络很好
     */
    int STATE_GOOD = 4;

    void onNetworkStatusChanged(int statusCode);

}
