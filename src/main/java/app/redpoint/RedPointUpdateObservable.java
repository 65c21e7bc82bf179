/*
 * A single shared broadcaster for red point updates that is itself a listener. Each
 * onRedPointUpdate call logs the listener count and forwards the event to every listener held as a
 * key in the inherited observers map.
 */
package app.redpoint;

import com.miroria.baseuicomponent.WearLifecycleObservable;

import app.log.Logger2;

public class RedPointUpdateObservable extends
        WearLifecycleObservable<RedPointUpdateListener>
        implements RedPointUpdateListener {

    public static final RedPointUpdateObservable instance = new RedPointUpdateObservable();

    @Override public void onRedPointUpdate() {
        Logger2.debug("RedPointUpdateObservable", "notify update, size =", observers.size());
        for (RedPointUpdateListener listener : observers.keySet()) {
            listener.onRedPointUpdate();
        }
    }
}
