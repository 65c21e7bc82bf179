/*
 * Pauses playback once the anti-addiction timer's used time reaches its limit. Counting is armed
 * by a load start or track change and disarmed by play start, playback completion or a buffer
 * update; while armed, each progress callback adds one unit to the used time. The pause is posted
 * to the main thread only after the timer's lock is released.
 */
package app.business;

import android.os.Handler;
import android.os.Looper;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.log.Logger2;
import app.player.base.PlayerListener;
import app.lifecycle.AppHelper;

public class ChildrenAntiAddictionListener implements PlayerListener {

  public boolean active;

  public ChildrenAntiAddictionListener(ListenerDispatcher dispatcher) {
    active = false;
  }

  @Override
  public boolean onTrackStart() {
    return false;
  }

  @Override
  public void onPlayStart() {
    active = false;
  }

  @Override
  public void onSeekComplete(int seekPos) {

  }

  @Override
  public void onPlaybackComplete() {
    active = false;
  }

  @Override
  public void onMobileNetChange(boolean mobileNet) {

  }

  @Override
  public void onProgressChange(int progress, int duration) {
    if (!active) {
      return;
    }
    AntiAddictionTimer anti = AntiAddictionManager.getInstance();
    boolean stop = false;
    synchronized (anti) {
      // A limit of zero or less turns counting off, so nothing is added and nothing pauses.
      if (anti.limitTime > 0) {
        ++anti.usedTime;
        stop = anti.isLimitReached();
        if (stop) {
          Logger2.info("ChildrenAntiAddiction", "timeOut pause");
          anti.pause();
        }
      }
    }
    if (stop) {
      // Created lazily on the main looper so PlayerPauseTask runs on the UI thread whatever thread
      // delivers progress.
      if (AppHelper.mainHandler == null) {
        AppHelper.mainHandler = new Handler(Looper.getMainLooper());
      }
      AppHelper.mainHandler.post(new PlayerPauseTask());
    }
  }

  @Override
  public boolean onPlayRequest() {
    return false;
  }

  @Override
  public void onLoadStart() {
    active = true;
  }

  @Override
  public void onPlayableChange(Playable playable, boolean continuePlay) {
    active = true;
  }

  @Override
  public void onBufferUpdate(int percent, int time) {
    active = false;
  }
}
