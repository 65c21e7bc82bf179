/*
 * Forwards tracking events to XmLoggerWrapper, with trackVoiceQuery packing its four arguments
 * into a map first. The single instance comes from a holder class.
 */
package com.ximalaya.xiaoya.internal.business.track;

import java.util.HashMap;
import java.util.Map;

public final class TrackSdkImpl implements ITrackSdk {

    public static final class InstanceHolder {
        public static final TrackSdkImpl INSTANCE = new TrackSdkImpl();
    }

    public static TrackSdkImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void track(String event, Map<String, String> param) {
        // Every event goes to XmLoggerWrapper.writeLog, which queues it through the dispatcher's
        // thread pool.
        XmLoggerWrapper.writeLog(event, param);
    }

    @Override
    public void trackVoiceQuery(String sid, String domain, String intent, String ttsText) {
        // Null arguments are kept here; writeLog later turns null values into empty strings, and
        // the event is sent under the name query.
        HashMap<String, String> paramsQuery = new HashMap<>();
        paramsQuery.put("sid", sid);
        paramsQuery.put("domain", domain);
        paramsQuery.put("intent", intent);
        paramsQuery.put("tts_text", ttsText);

        track("query", paramsQuery);
    }

}
