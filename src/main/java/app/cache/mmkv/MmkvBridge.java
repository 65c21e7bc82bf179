/*
 * Connects store instances to cross-process change notification. Constructing a bridge with the
 * application context runs one-time setup through the manager's connection registry: it registers
 * the control broadcast receiver and runs an introduction broadcast on the shared executor.
 * dispatch queues a notification task only for keys the registry lists as pending.
 */
package app.cache.mmkv;

import android.content.Context;
import android.content.IntentFilter;

import mmkv.core.BaseMmkv;
import mmkv.broadcast.IntroductionBroadcaster;
import mmkv.broadcast.MmkvManager;
import app.cache.exec.ExecutorUtil;
import mmkv.service.ValueNotifier;
import app.cache.CacheRegistry;
import com.ximalaya.ting.android.xmlymmkv.action.MmkvAction;
import com.ximalaya.ting.android.xmlymmkv.component.MmkvControlBroadCastReceiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MmkvBridge extends ConfigHolder {

  /**
   * Static cache of store instances keyed by string and shared by every bridge.
   */
  public static Map<String, BaseMmkv> cache = new ConcurrentHashMap<>();
  public MmkvManager store;

  public MmkvBridge(Context context) {
    this.store = MmkvManager.InstanceHolder.INSTANCE;
    // The control receiver is registered once, and only for the application context.
    if (context.equals(context.getApplicationContext())) {
      MmkvManager manager = this.store;
      if (manager == null) {
        throw null;
      }
      if (context == context.getApplicationContext()) {
        CacheRegistry connection = manager.connectionRegistry;
        // compareAndSet lets setup run at most once per registry, even when several bridges are
        // constructed at the same time; later constructors skip it.
        if (connection.initialized.compareAndSet(false, true)) {
          IntentFilter filter = MmkvControlBroadCastReceiver.buildIntentFilter(
              context);
          // When the filter builder returns null, no receiver is registered, but the introduction
          // broadcast still runs.
          if (filter != null) {
            MmkvControlBroadCastReceiver receiver = new MmkvControlBroadCastReceiver();
            context.registerReceiver(receiver, filter);
          }
          IntroductionBroadcaster introduce = new IntroductionBroadcaster(context);
          ExecutorUtil.execute(introduce);
        }
      }
    }
  }

  public static void dispatch(Context context, MmkvAction action, String configKey,
      String key, Object value) {
    MmkvManager manager = MmkvManager.InstanceHolder.INSTANCE;
    CacheRegistry connection = manager.connectionRegistry;
    // Keys not in pendingKeys are dropped, so saving or deleting such a key sends nothing.
    if (connection.pendingKeys.contains(key)) {
      if (key != null) {
        if (manager.connectionRegistry.pendingKeys.contains(key)) {
          // The notifier is created on first use and then reused by later dispatches.
          if (manager.valueNotifier == null) {
            ValueNotifier notifier = new ValueNotifier(
                manager.connectionRegistry);
            manager.valueNotifier = notifier;
          }
          ExecutorUtil.execute(manager.valueNotifier.new NotifyTask(configKey, key,
              action, false));
        }
      }
    }
  }
}
