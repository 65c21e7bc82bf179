/*
 * Callback that receives a changed key, its new value and a level.
 */
package app.cache.observe;

public interface ValueObserver {
  void onValueChanged(String key, Object value, int level);
}
