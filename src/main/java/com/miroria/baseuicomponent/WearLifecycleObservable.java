/*
 * Maps each observed object to a wrapper observer bound to the LifecycleOwner that registered it,
 * so the entry removes itself once that owner is destroyed. observe records the object and
 * registers the wrapper with the owner's lifecycle, taking the object away from any other owner
 * that held it. The wrapper's onStateChanged drops the map entry and unregisters itself when its
 * owner reaches DESTROYED. At any time each object belongs to at most one owner.
 */
package com.miroria.baseuicomponent;

import android.util.ArrayMap;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.log.Logger2;

import java.util.Map;

/**
 * Owner 负责对应集合的清除：LifecycleOwner 销毁时，移除其对应的观察对象
 */
public abstract class WearLifecycleObservable<T> {

    public final Map<T, WrapObserver> observers = new ArrayMap<>();

    public void observe(LifecycleOwner lifecycleOwner, T observedObject) {
        // The owner's lifecycle must be a LifecycleRegistry, otherwise this cast throws
        // ClassCastException; owners already destroyed are ignored.
        LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            Logger2.info("BusinessLifecycleObservable", "LifecycleOwner is destroyed");
            return;
        }
        WrapObserver willPut = new WrapObserver(lifecycleOwner, observedObject);
        WrapObserver exist = observers.put(observedObject, willPut);
        // put has already swapped in the new wrapper, but when the same owner observes again only
        // the earlier wrapper stays registered; on destroy, that earlier wrapper removes the entry
        // by key, so the map is still cleared.
        if (exist != null && exist.owner == lifecycleOwner) {
            Logger2.info("BusinessLifecycleObservable", "observer is attached");
            return;
        }
        // The previous owner's wrapper is unregistered, so destroying that owner no longer removes
        // an entry that now belongs to the new owner.
        if (exist != null) {
            Logger2.info("BusinessLifecycleObservable", "observer is existing");
            exist.owner.getLifecycle().removeObserver(exist);
        }
        // An object not already observed by this owner gets its wrapper registered with the owner's
        // lifecycle.
        lifecycleOwner.getLifecycle().addObserver(willPut);
        Logger2.info("BusinessLifecycleObservable", "addObserve, size = " + observers.size());
    }

    public class WrapObserver implements LifecycleEventObserver {

        public LifecycleOwner owner;
        public T observedObject;

        public WrapObserver(LifecycleOwner owner, T observedObject) {
            this.owner = owner;
            this.observedObject = observedObject;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Checks the owner's current state rather than the event, so any callback delivered
            // once the owner is DESTROYED triggers the cleanup.
            LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) owner.getLifecycle();
            if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
                WrapObserver wrapObserver = observers.remove(observedObject);
                // A null here means the entry for this object has already been removed, so there
                // is nothing left to unregister.
                if (wrapObserver == null) {
                    Logger2.info("BusinessLifecycleObservable", "observer is removed");
                    return;
                }
                LifecycleRegistry ownerRegistry = (LifecycleRegistry) wrapObserver.owner.getLifecycle();
                ownerRegistry.removeObserver(wrapObserver);
                Logger2.info("BusinessLifecycleObservable", "removeObserver, size = " + observers.size());
            }
        }
    }

}
