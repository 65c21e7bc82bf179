/*
 * Shows or hides a floating container that holds a play-state animation, and keeps that animation
 * matched to the global player over the owner's lifecycle. The constructor registers the helper
 * with the owner's lifecycle, so resuming sets the animation to the current play state and
 * stopping resets it. updateVisibility acts only on a real change, from GONE to VISIBLE or from
 * VISIBLE to GONE. It tells the optional VisibilityListener only after the container and animation
 * have been updated.
 */
package com.miroria.wearkid.ui.home.fragment.homelist;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.player.base.PlayerManager;

import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class FloatingRecentPlayHelper implements LifecycleEventObserver {

    public final LifecycleOwner owner;
    public final RecyclerView recyclerView;
    public final View container;
    public final PlayStateLottieAnimationView playStateView;

    /**
     * Gate for showing only, false until set. While it is false, updateVisibility(true) leaves a
     * GONE container hidden, but updateVisibility(false) still hides a VISIBLE one.
     */
    public boolean showEnabled;
    public int pendingState;
    public View.OnClickListener clickListener;
    public VisibilityListener visibilityListener;

    public FloatingRecentPlayHelper(LifecycleOwner owner, RecyclerView recyclerView, View container, PlayStateLottieAnimationView playStateView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.container = container;
        this.playStateView = playStateView;
        // Registers this helper through owner.getLifecycle() as soon as it is built, so onStateChanged can start
        // receiving events before any visibility call.
        owner.getLifecycle().addObserver(this);
    }

    /**
     * Checks the container's current visibility first, so repeated calls with the same flag do
     * nothing and the listener hears each change once. A container in INVISIBLE state matches
     * neither branch.
     */
    public void updateVisibility(boolean show) {
        if (show && showEnabled && container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
            playStateView.setPlayState(PlayerManager.isGlobalPlaying());
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(true);
            }
        } else if (!show && container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            playStateView.stopAndReset(PlayerManager.isGlobalPlaying());
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(false);
            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            playStateView.setPlayState(PlayerManager.isGlobalPlaying());
        } else if (event == Lifecycle.Event.ON_STOP) {
            playStateView.stopAndReset(PlayerManager.isGlobalPlaying());
        }
    }

    /**
     * Called with true after the container is shown and false after it is hidden.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean show);
    }
}
