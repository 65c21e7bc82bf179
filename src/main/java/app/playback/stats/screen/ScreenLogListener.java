/*
 * A single shared instance that logs the mobile-network flag on each change; every other callback
 * keeps the adapter's behaviour.
 */
package app.playback.stats.screen;

import app.log.Logger2;
import app.player.base.AcceptingPlayerListenerAdapter;

public class ScreenLogListener extends AcceptingPlayerListenerAdapter {

  public static final ScreenLogListener instance = new ScreenLogListener();

  @Override
  public void onMobileNetChange(boolean mobileNet) {
    Logger2.info("ScreenBusiness", "onBuffering: ", mobileNet);
  }
}
