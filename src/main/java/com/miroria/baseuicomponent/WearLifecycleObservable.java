package com.miroria.baseuicomponent;

import android.util.ArrayMap;

import androidx.lifecycle.Lifecycle;

import d.o.i_2;
import d.o.k_2;
import d.o.l_2;

import app.log.Logger2;

import java.util.Map;

/**
 * Owner 负责对应集合的清除：LifecycleOwner 销毁时，移除其对应的观察对象
 */
public abstract class WearLifecycleObservable<T> {

    /**
     * Holds one wrapper per observed object. Entries are removed when the owning lifecycle reaches
     * DESTROYED.
     */
    public final Map<T, WrapObserver> observers = new ArrayMap<>();

    public void observe(k_2 lifecycleOwner, T observedObject) {
        l_2 lifecycleRegistry = (l_2) lifecycleOwner.a();
        // A destroyed owner sends no later event that could clean up, so nothing is stored for it.
        if (lifecycleRegistry.b == Lifecycle.State.DESTROYED) {
            Logger2.info("BusinessLifecycleObservable", "LifecycleOwner is destroyed");
            return;
        }
        WrapObserver willPut = new WrapObserver(lifecycleOwner, observedObject);
        // put replaces the stored wrapper before the checks below, so the map holds the newest
        // wrapper even when the method returns early.
        WrapObserver exist = observers.put(observedObject, willPut);
        if (exist != null && exist.owner == lifecycleOwner) {
            Logger2.info("BusinessLifecycleObservable", "observer is attached");
            return;
        }
        if (exist != null) {
            Logger2.info("BusinessLifecycleObservable", "observer is existing");
            return;
        }
        // Only an object not already in the map gets its wrapper registered with the owner's
        // lifecycle.
        lifecycleOwner.a().a(willPut);
        Logger2.info("BusinessLifecycleObservable", "addObserve, size = " + observers.size());
    }

    public class WrapObserver implements i_2 {

        public k_2 owner;
        public T observedObject;

        public WrapObserver(k_2 owner, T observedObject) {
            this.owner = owner;
            this.observedObject = observedObject;
        }

        @Override
        public void e(k_2 source, Lifecycle.Event event) {
            l_2 lifecycleRegistry = (l_2) owner.a();
            if (lifecycleRegistry.b == Lifecycle.State.DESTROYED) {
                // A null result means the entry for this object was already removed, so there is
                // nothing to unregister.
                WrapObserver wrapObserver = observers.remove(observedObject);
                if (wrapObserver == null) {
                    Logger2.info("BusinessLifecycleObservable", "observer is removed");
                    return;
                }
                l_2 ownerRegistry = (l_2) wrapObserver.owner.a();
                ownerRegistry.d("removeObserver");
                ownerRegistry.a_4.e(wrapObserver);
                Logger2.info("BusinessLifecycleObservable", "removeObserver, size = " + observers.size());
            }
        }
    }

}
