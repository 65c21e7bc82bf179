/*
 * Runs lazyLoad at most once per created view, as soon as both the view exists and the fragment is
 * visible, whichever happens second. onDestroyView clears both flags, so a new view loads again.
 */
package com.miroria.baseuicomponent.fragment;

import app.log.Logger2;

/**
 * view 创建以后，在对用户可见的时候再载入。
 */
public abstract class LazyFragment extends BaseTraceFragment {

    public boolean viewCreated;

    public boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.info(tag, "setUserVisibleHint", isVisibleToUser);
        if (isVisibleToUser && getUserVisibleHint() && viewCreated && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        loaded = false;
        super.onDestroyView();
    }

    public abstract void lazyLoad();
}
