/*
 * Activity base that fetches an EventData list once in onCreate from the overridable getTraceList,
 * then passes it to AppUtils.dispatchAlbumRequests after each resume and to
 * AppUtils.dispatchNoteRequests after each pause.
 */
package com.miroria.baseuicomponent;

import android.os.Bundle;

import app.text.AppUtils;
import app.analytics.EventData;

import java.util.List;

public abstract class BaseTraceActivity extends BaseActivity {
    public List<EventData> traceList = null;

    public List<EventData> getTraceList() {
        return traceList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default getTraceList returns this same field, so traceList stays null unless a
        // subclass overrides it.
        traceList = getTraceList();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.dispatchNoteRequests(traceList);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.dispatchAlbumRequests(traceList);
    }
}
