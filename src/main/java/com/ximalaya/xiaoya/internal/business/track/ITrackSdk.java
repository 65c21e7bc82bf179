/*
 * Event-tracking entry point: a generic event with string parameters, plus a voice-query shortcut;
 * Holder supplies the TrackSdkImpl singleton.
 */
package com.ximalaya.xiaoya.internal.business.track;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface ITrackSdk {

    void track(String event, Map<String, String> param);
    void trackVoiceQuery(String sid, String domain, String intent, String ttsText);

    @Keep
    class Holder {
        public static ITrackSdk getIns() {
            return TrackSdkImpl.getInstance();
        }
    }

}
