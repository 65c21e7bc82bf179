/*
 * Fans player events out to screen listeners whose lifecycle owners are still alive. A screen
 * calls observe, or its aliases bind and register, with its LifecycleOwner; the listener joins the
 * shared list, and a lifecycle observer takes it out again on ON_DESTROY. Each PlayerListener
 * callback then calls every listener in the list, in order. The two boolean callbacks return fixed
 * values, not the listeners' answers.
 */
package com.jaltalor.platform.player.audio.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jaltalor.platform.player.audio.entity.Playable;

import java.util.concurrent.CopyOnWriteArrayList;

import app.player.base.PlayerListener;

/**
 * One player listener (added to the player by ListenerDispatcher) that hands every player event to
 * the listeners of live screens: a listener is kept while its owner's lifecycle is not destroyed.
 */
public class PlayStateObservable implements PlayerListener {
    /**
     * Copy-on-write, so a listener added or removed while an event is being dispatched does not
     * break the loop; the running loop keeps the snapshot it started with.
     */
    public final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: INSTANCE is created the first time Holder is touched.
     */
    public static class Holder {
        public static final PlayStateObservable INSTANCE = new PlayStateObservable();
    }

    public void observe(LifecycleOwner owner, final PlayerListener listener) {
        // An owner that is already destroyed would never send ON_DESTROY, so its listener would
        // stay in the list for good; it is skipped instead.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        listeners.add(listener);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    listeners.remove(listener);
                    // Removing the observer after use means the lifecycle no longer holds it. Each
                    // observe call removes one copy of the listener, so a listener observed twice
                    // is called twice per event until both owners are destroyed.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public void bind(LifecycleOwner owner, PlayerListener listener) {
        observe(owner, listener);
    }

    public void register(LifecycleOwner owner, PlayerListener listener) {
        observe(owner, listener);
    }

    @Override
    public boolean onTrackStart() {
        for (PlayerListener l : listeners) l.onTrackStart();
        // Always false, whatever the listeners return.
        return false;
    }

    @Override
    public void onPlayStart() {
        for (PlayerListener l : listeners) l.onPlayStart();
    }

    @Override
    public void onSeekComplete(int position) {
        for (PlayerListener l : listeners) l.onSeekComplete(position);
    }

    @Override
    public void onPlaybackComplete() {
        for (PlayerListener l : listeners) l.onPlaybackComplete();
    }

    @Override
    public void onMobileNetChange(boolean isInMobileNet) {
        for (PlayerListener l : listeners) l.onMobileNetChange(isInMobileNet);
    }

    @Override
    public void onProgressChange(int progress, int duration) {
        for (PlayerListener l : listeners) l.onProgressChange(progress, duration);
    }

    @Override
    public boolean onPlayRequest() {
        for (PlayerListener l : listeners) l.onPlayRequest();
        // Always true, whatever the listeners return.
        return true;
    }

    @Override
    public void onLoadStart() {
        for (PlayerListener l : listeners) l.onLoadStart();
    }

    @Override
    public void onPlayableChange(Playable playable, boolean isAuto) {
        for (PlayerListener l : listeners) l.onPlayableChange(playable, isAuto);
    }

    @Override
    public void onBufferUpdate(int percent, int bufferLengthMs) {
        for (PlayerListener l : listeners) l.onBufferUpdate(percent, bufferLengthMs);
    }
}
