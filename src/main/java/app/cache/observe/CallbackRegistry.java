/*
 * Lazily created singleton holding three maps of value observers keyed by string. getInstance
 * checks a volatile field, then checks it again under the class lock, so one instance is built.
 */
package app.cache.observe;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {
  public static volatile CallbackRegistry instance;

  public Map<String, ValueObserver> primaryListeners = new HashMap<>();
  public Map<String, ValueObserver> secondaryListeners = new HashMap<>();
  public Map<String, ValueObserver> tertiaryListeners = new HashMap<>();


  public static CallbackRegistry getInstance() {
    if (instance != null) {
      return instance;
    }
    synchronized (CallbackRegistry.class) {
      if (instance == null) {
        instance = new CallbackRegistry();
      }
    }
    return instance;
  }

}
