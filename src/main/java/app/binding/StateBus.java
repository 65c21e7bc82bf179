/*
 * Routes shown and hidden signals for a string key to a single StateListener through a per-key
 * MutableLiveData kept in the map shared by StateEventBus.getInstance(). addListener and
 * observeState each create that LiveData if it is absent, so they may be called in either order.
 * observeState attaches a lifecycle-bound observer, and that observer looks up the listener only
 * when an event arrives. removeListener drops both the LiveData and the listener for the key.
 */
package app.binding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态通知管理
 */
public class StateBus {

    static public interface StateListener {
        void onHidden();

        void onShown();
    }

    /**
     * Holds one listener per key; calling addListener again with the same key replaces the earlier
     * listener. The map is static and shared by every caller.
     */
    static public Map<String, StateListener> listeners = new HashMap<>();

    static public void addListener(String key, StateListener listener) {
        StateEventBus bus = StateEventBus.getInstance();
        //如果不存在，初始化一个liveData
        if (bus.liveDataMap.get(key) == null) {
            MutableLiveData<StateEvent> liveData = new MutableLiveData<>();
            bus.liveDataMap.put(key, liveData);
        }
        //保存监听器
        listeners.put(key, listener);
    }

    static public void observeState(LifecycleOwner lifecycleOwner, String key) {
        StateEventBus bus = StateEventBus.getInstance();
        MutableLiveData<StateEvent> liveData = bus.liveDataMap.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            bus.liveDataMap.put(key, liveData);
        }
        liveData.observe(lifecycleOwner, new Observer<StateEvent>() {
            @Override
            public void onChanged(StateEvent event) {
                // Events whose key does not equal the observed key are ignored, so an event with a
                // null key never reaches a listener.
                if (key.equals(event.key)) {
                    // The listener is read at delivery time, so one added or replaced after
                    // observeState still receives later events.
                    StateListener listener = listeners.get(key);
                    if (listener != null) {
                        // Only state 1 (onShown) and state 0 (onHidden) act; any other value is
                        // ignored.
                        switch (event.state) {
                            case 1:
                                listener.onShown();
                                break;
                            case 0:
                                listener.onHidden();
                                break;
                        }
                    }
                }
            }
        });
    }

    static public void removeListener(String key) {
        // After removal, the next addListener or observeState for this key creates a fresh
        // LiveData.
        StateEventBus.getInstance().liveDataMap.remove(key);
        listeners.remove(key);
    }

}
