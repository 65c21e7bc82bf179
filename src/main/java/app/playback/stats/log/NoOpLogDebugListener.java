/*
 * Debug log callbacks from the logging library are accepted and discarded.
 */
package app.playback.stats.log;

import com.ximalaya.ting.android.xmlog.debug.ILogDebugListener;

public class NoOpLogDebugListener implements ILogDebugListener {

  @Override
  public void onLog(String data) {

  }
}
