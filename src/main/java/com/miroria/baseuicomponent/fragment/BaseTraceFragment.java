package com.miroria.baseuicomponent.fragment;

import android.os.Bundle;

import app.wear.common.business.AppUtils;
import app.analytics.EventData;

import java.util.List;

public abstract class BaseTraceFragment extends BaseFragment {

    public List<EventData> traceList = null;

    @Override
    public void C0(boolean isVisibleToUser) {
        super.C0(isVisibleToUser);
        // Becoming visible dispatches album requests; becoming hidden dispatches note requests.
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
    public void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);
        // Captured once after creation; it stays null unless getTraceList is overridden.
        traceList = getTraceList();
    }
}
