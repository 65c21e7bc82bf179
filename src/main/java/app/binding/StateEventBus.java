/*
 * Process-wide singleton that posts state events to LiveData registered under string keys.
 */
package app.binding;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按 key 分发状态的 LiveData 总线；key 为空时发给所有已注册的 key。
 */
public class StateEventBus {

    public static final StateEventBus INSTANCE = new StateEventBus();

    public final Map<String, MutableLiveData<StateEvent>> liveDataMap = new ConcurrentHashMap<>();

    public static StateEventBus getInstance() {
        return INSTANCE;
    }

    public void post(int state, String key) {
        for (Map.Entry<String, MutableLiveData<StateEvent>> entry : liveDataMap.entrySet()) {
            if (TextUtils.isEmpty(key) || key.equals(entry.getKey())) {
                // Each matching key gets its own event stamped with that key, so observers of a
                // broadcast post know which key it came through. postValue lets callers post from
                // any thread. A key with no registered LiveData receives nothing.
                StateEvent event = new StateEvent(state);
                event.key = entry.getKey();
                entry.getValue().postValue(event);
            }
        }
    }
}
