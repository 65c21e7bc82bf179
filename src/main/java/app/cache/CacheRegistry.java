/*
 * Holds the shared state of one store connection: keys awaiting change notification, a one-time
 * setup flag, per-key flags and handlers, key groups, and the current process id.
 */
package app.cache;

import android.os.Process;

import mmkv.core.MmkvValueOperation;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class CacheRegistry {
  public Set<String> pendingKeys = new ConcurrentSkipListSet<>();
  public AtomicBoolean initialized = new AtomicBoolean(false);
  public Map<String, AtomicBoolean> flags = new ConcurrentHashMap<>();
  public Map<String, MmkvValueOperation> handlers = new ConcurrentHashMap<>();
  public Map<String, Set<String>> groups = new ConcurrentHashMap<>();
  public int pid = Process.myPid();

  /**
   * Rebuilds pendingKeys as the union of every non-null group, so a key found in several groups
   * appears once.
   */
  public void mergeGroups() {
    Set<String> snapshot = new HashSet<>();
    for (Set<String> group : this.groups.values()) {
      if (group == null) {
        continue;
      }
      snapshot.addAll(group);
    }
    this.pendingKeys.clear();
    this.pendingKeys.addAll(snapshot);
  }
}
