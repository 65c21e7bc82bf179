/*
 * Runnable that sets a switch on its TraceManager and saves it to the private trace_config
 * preferences when a context exists. When the switch is on, it also asks the manager to persist.
 */
package app.trace;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigSaveTask implements Runnable {
  public final TraceManager owner;
  public final boolean enabled;

  public ConfigSaveTask(TraceManager owner, boolean enabled) {
    this.owner = owner;
    this.enabled = enabled;
  }

  @Override
  public void run() {
    final TraceManager self = this.owner;
    final boolean enabled = this.enabled;
    self.cyneRixSwitch = enabled;
    if (self.context != null) {
      SharedPreferences.Editor editor = self.context
          .getSharedPreferences("trace_config", Context.MODE_PRIVATE).edit();
      editor.putBoolean("saveCyneRixSwitch", enabled);
      // apply writes in the background, so run does not wait on disk.
      editor.apply();
    }
    if (enabled) {
      self.persist(self.context);
    }
  }
}
