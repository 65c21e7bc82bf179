/*
 * Groups change listeners, the keys they watch and an enabled flag in thread-safe collections, so
 * entries can be added while another thread iterates them.
 */
package app.cache;

import app.cache.observe.ChangeListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ListenerRegistry {
  public List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
  public Set<String> keys = new ConcurrentSkipListSet<>();
  public AtomicBoolean enabled = new AtomicBoolean(false);

  public ListenerRegistry() {
    new AtomicBoolean(false);
  }
}
