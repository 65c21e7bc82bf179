/*
 * Callback contract for insert, delete and update events; each receives status, times, key and
 * modelId.
 */
package app.cache.observe;

public interface ChangeListener {

  void onInsert(int status, long times, String key, String modelId);

  void onDelete(int status, long times, String key, String modelId);

  void onUpdate(int status, long times, String key, String modelId);
}
