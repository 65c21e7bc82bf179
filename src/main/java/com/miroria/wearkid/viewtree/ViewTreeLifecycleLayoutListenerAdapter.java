package com.miroria.wearkid.viewtree;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;

import d.o.i_2;
import d.o.k_2;

/**
 * Runs once after the next global layout of the host view; the listener is also removed when the lifecycle is destroyed.
 */
public abstract class ViewTreeLifecycleLayoutListenerAdapter
        implements ViewTreeObserver.OnGlobalLayoutListener, i_2 {

    public final View hostView;

    /**
     * Only the lifecycle registration happens here; the caller must still add this object to
     * hostView's ViewTreeObserver, or onGlobalLayout never fires.
     */
    public ViewTreeLifecycleLayoutListenerAdapter(k_2 owner, View hostView) {
        owner.a().a(this);
        this.hostView = hostView;
    }

    @Override
    public void e(k_2 source, Lifecycle.Event event) {
        // Other lifecycle events are ignored; only destruction detaches a listener whose layout
        // has not happened yet.
        if (event == Lifecycle.Event.ON_DESTROY) {
            hostView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removing before the callback keeps onLayoutReady to one call, even if it triggers
        // another layout pass.
        hostView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        onLayoutReady();
    }


    public abstract void onLayoutReady();
}
