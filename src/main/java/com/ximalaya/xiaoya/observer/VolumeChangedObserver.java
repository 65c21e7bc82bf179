/*
 * Receives the mute flag and current volume from ObserverManager.onVolumeChange.
 */
package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;

@Keep
public interface VolumeChangedObserver {

    @SuppressWarnings("unused")
    void onVolumeChange(boolean isMute, float currentVolume);
}
