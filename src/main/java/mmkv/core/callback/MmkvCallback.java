/*
 * Listener that BaseMmkv calls after each put and after each removal of an existing key.
 */
package mmkv.core.callback;

public interface MmkvCallback {
    void onPut(String key, Object object);
    void onRemove(String key, Object object);
}
