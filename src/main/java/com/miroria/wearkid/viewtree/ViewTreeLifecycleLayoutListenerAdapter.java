package com.miroria.wearkid.viewtree;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs once after the next global layout of the host view; the listener is also removed when the lifecycle is destroyed.
 */
public abstract class ViewTreeLifecycleLayoutListenerAdapter
        implements ViewTreeObserver.OnGlobalLayoutListener, LifecycleEventObserver {

    public final View hostView;

    /**
     * Only the lifecycle registration happens here; the caller must still add this object to
     * hostView's ViewTreeObserver, or onGlobalLayout never fires.
     */
    public ViewTreeLifecycleLayoutListenerAdapter(LifecycleOwner owner, View hostView) {
        owner.getLifecycle().addObserver(this);
        this.hostView = hostView;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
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
