/*
 * Fragment counterpart of the trace activity: the list fetched from getTraceList in onCreate goes
 * to AppUtils.dispatchAlbumRequests each time the fragment is marked visible, and to
 * dispatchNoteRequests each time it is marked invisible.
 */
package com.miroria.baseuicomponent.fragment;

import android.os.Bundle;

import app.text.AppUtils;
import app.analytics.EventData;

import java.util.List;

public abstract class BaseTraceFragment extends BaseFragment {

    public List<EventData> traceList = null;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AppUtils.dispatchAlbumRequests(traceList);
        } else {
            AppUtils.dispatchNoteRequests(traceList);
        }
    }

    public List<EventData> getTraceList() {
        return traceList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceList = getTraceList();
    }
}
