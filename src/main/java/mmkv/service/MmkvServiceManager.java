/*
 * Tracks binder connections to other processes in a static CacheRegistry that every instance
 * shares. When a connection opens, its MmkvValueOperation is stored under the process key in
 * registry.handlers, and the keys that process reports go into registry.groups. A disconnect or
 * the remote binder's death removes both entries. The AtomicBoolean given to each connection makes
 * connect and disconnect act only on a real change of state.
 */
package mmkv.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.cache.CacheRegistry;
import app.util.LogUtil;

import mmkv.core.MmkvValueOperation;

import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class MmkvServiceManager {

    /**
     * Static and overwritten by every constructor call, so the most recently created manager
     * decides the registry for all connections.
     */
    public static CacheRegistry registry;
    public final Object lock = new Object();

    public MmkvServiceManager(CacheRegistry registry) {
        MmkvServiceManager.registry = registry;
    }

    public class MmkvServiceConnection implements ServiceConnection {
        public AtomicBoolean connected;
        public String processKey;

        public MmkvServiceConnection(AtomicBoolean connected, String processKey) {
            this.connected = connected;
            this.processKey = processKey;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // compareAndSet lets only the first callback after a disconnected state proceed; a
            // repeat onServiceConnected while already connected does nothing.
            if (this.connected != null && this.connected.compareAndSet(false, true)) {
                MmkvValueOperation operation = MmkvValueOperation.ValueOperationStub.asInterface(service);
                if (registry != null) {
                    registry.handlers.put(processKey, operation);
                    ConcurrentSkipListSet<String> keys = new ConcurrentSkipListSet<>();
                    try {
                        // getKeys is a blocking binder call; if it fails, the process stays
                        // registered with an empty key set.
                        keys.addAll(operation.getKeys());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logException(e);
                    }
                    registry.groups.put(processKey, keys);
                    // mergeGroups runs only when the new process reported at least one key.
                    if (keys.size() != 0) {
                        registry.mergeGroups();
                    }

                }

                try {
                    // If the remote process dies, its handler and group are dropped; unlike
                    // onServiceDisconnected, this leaves the connected flag and mergeGroups
                    // untouched.
                    service.linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            if (registry != null) {
                                registry.handlers.remove(processKey);
                                registry.groups.remove(processKey);
                            }
                        }
                    }, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.logException(e);
                }
            }
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only a connected-to-disconnected change clears the registry and re-merges groups;
            // otherwise the flag is forced false so a later connect can register again.
            if (this.connected != null && this.connected.compareAndSet(true, false)) {
                if (registry != null) {
                    registry.handlers.remove(this.processKey);
                    registry.groups.remove(this.processKey);
                    registry.mergeGroups();
                }
            } else if (this.connected != null) {
                this.connected.set(false);
            }
        }
    }
}
