/*
 * Tracks the app moving between foreground and background and records each move into the shared
 * TraceRuntime. On foreground it stamps the start time, reports a type 6 or type 7 event, clears
 * stateSource and may post message 8 with arg1 9. On background it posts message 8 with arg1 16,
 * sets stateSource from the screen state, and reports the time spent in the foreground as event
 * 10548. The stored foregroundStart only yields a duration when onForeground ran before
 * onBackground.
 */
package app.trace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import app.cynerix.view.ActivityTracker;
import app.cynerix.view.TraceLogger;
import app.base.TimeUtils;
import com.miroria.wearkid.pro.R;

public class AppStateListener implements ActivityTracker.AppLifecycleCallback {
    public final TraceRuntime traceRuntime;

    public AppStateListener(TraceRuntime traceRuntime) {
        this.traceRuntime = traceRuntime;
    }

    @Override
    public void onForeground(Intent intent) {
        // onBackground reads this back to measure how long the app stayed visible.
        traceRuntime.foregroundStart = TimeUtils.now();
        TraceLogger.debug("XMTraceApi", "应用进入前台------");

        Activity currentActivity = ActivityTracker.getCurrentActivity();
        Object curPageFlag;
        boolean isLockScreen = false;

        // The lock-screen flag is taken only when the root view's tag holds a Boolean; a missing
        // activity or any other tag value leaves isLockScreen false.
        if (currentActivity != null && (curPageFlag = currentActivity.getWindow().getDecorView().getRootView().getTag(R.id.trace_id_key_is_lock_screen)) instanceof Boolean) {
            isLockScreen = (Boolean) curPageFlag;
        }

        TraceRuntime.EventRecord eventRecord;
        // lockResumePending is used up once: the first foreground after it is set reports type 6
        // and clears it, and later foregrounds report type 7.
        if (traceRuntime.lockResumePending) {
            traceRuntime.lockResumePending = false;
            eventRecord = new TraceRuntime.EventRecord();
            eventRecord.setType(6);
        } else {
            eventRecord = new TraceRuntime.EventRecord();
            eventRecord.setType(7);
        }
        if (isLockScreen) {
            eventRecord.params.put("isLockExposed", "true");
        }
        eventRecord.report();

        // Clears the "background" or "lockScreen" marker that onBackground left.
        traceRuntime.stateSource = null;

        if (traceRuntime.isReportable() && traceRuntime.handler != null) {
            traceRuntime.handler.sendMessage(traceRuntime.handler.obtainMessage(8, 9, 0));
        }
    }

    @Override
    public void onBackground(Intent intent) {
        if (traceRuntime.isReportable() && traceRuntime.handler != null) {
            traceRuntime.handler.sendMessage(traceRuntime.handler.obtainMessage(8, 16, 0));
        }

        boolean screenOn = true;
        try {
            // If getSystemService or isScreenOn throws, screenOn stays true and the state is
            // recorded as "background".
            screenOn = ((PowerManager) traceRuntime.context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        } catch (Exception e) {
        }
        if (screenOn) {
            traceRuntime.stateSource = "background";
        } else {
            traceRuntime.stateSource = "lockScreen";
        }

        long elapsed = TimeUtils.now() - traceRuntime.foregroundStart;
        // Resetting to 0 stops a second onBackground from reusing the old start; only a positive
        // duration under one day is reported.
        traceRuntime.foregroundStart = 0L;
        if (elapsed > 0 && elapsed < 86400000L) {
            // Rounds milliseconds up to whole seconds, e.g. 2500 ms gives 3 and 1 ms gives 1, so
            // any reported duration is at least 1.
            long ceil = (long) Math.ceil(elapsed / 1000.0);
            TraceRuntime.EventRecord eventRecord = new TraceRuntime.EventRecord();
            eventRecord.eventCode = 10548;
            eventRecord.state = "background";
            String concatLong = "" + ceil;
            eventRecord.params.put("durationTime", concatLong);
            eventRecord.report();
        }

        TraceLogger.debug("XMTraceApi", new StringBuilder("应用进入后台------").append(String.valueOf(screenOn)).toString());
    }
}
