/*
 * Holds one process-wide enabled flag, reached through INSTANCE or getInstance().
 */
package app.business;

public class AntiAddictionSettings {

  public static final AntiAddictionSettings INSTANCE = new AntiAddictionSettings();

  public boolean enabled;

  public static AntiAddictionSettings getInstance() {
    return INSTANCE;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
