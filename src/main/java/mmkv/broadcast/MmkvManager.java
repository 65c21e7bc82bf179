/*
 * Holds one process-wide manager, built lazily through InstanceHolder. It owns a fresh
 * CacheRegistry, and its connector and notifier fields start out null.
 */
package mmkv.broadcast;

import mmkv.service.MmkvServiceManager;
import mmkv.service.ValueNotifier;

import app.cache.CacheRegistry;

public class MmkvManager {

    public CacheRegistry connectionRegistry;
    public MmkvServiceManager serviceConnector;
    public ValueNotifier valueNotifier;

    private MmkvManager() {
        connectionRegistry = new CacheRegistry();
    }

    /**
     * INSTANCE is created on first access to InstanceHolder, under the JVM's class initialisation
     * lock.
     */
    public static class InstanceHolder {
        public static final MmkvManager INSTANCE = new MmkvManager();
    }
}
