/*
 * Shared reporting gate. isAllowed refuses when mode is "off", while a window that began at
 * windowStart is still open, or while interval has not passed since lastReport.
 */
package app.trace;

import app.base.TimeUtils;

public class TraceConfig {

  public static TraceConfig instance = new TraceConfig();

  public int maxCount;
  public String mode;
  public long interval;
  public long windowStart;
  public long lastReport = 0;
  public int limit = 500;

  public TraceConfig() {
    mode = "on";
  }

  public boolean isAllowed() {
    if ("off".equals(this.mode)) {
      return false;
    } else if (this.maxCount != 0 && this.windowStart > 0L && this.maxCount * 1000
        + this.windowStart > TimeUtils.now()) {
      return false;
    } else if (this.interval > 0L && this.lastReport > 0L && this.lastReport + this.interval >
        TimeUtils.now()) {
      return false;
    }
    return true;
  }
}
