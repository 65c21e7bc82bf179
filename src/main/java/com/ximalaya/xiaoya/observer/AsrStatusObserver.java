/*
 * Callback for ASR service state changes: status is a STATE_ constant, errorCode 0 unless given.
 */
package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface AsrStatusObserver {
    int STATE_PENDING = 0;
    int STATE_OPEN = 1;
    int STATE_CLOSED = 2;
    int STATE_FAILED = 3;

    void onASRServiceStatusChanged(int status, int errorCode, @Nullable String errorMsg);
}
