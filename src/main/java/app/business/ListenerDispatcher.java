/*
 * Builds a fixed set of business listeners and forwards every player callback to each of them in
 * registration order. Three further observers are attached straight to the player manager instead
 * of going through this list. The player manager is kept in a static field shared by all
 * dispatchers and is fetched again whenever it is missing or its service is not bound.
 */
package app.business;

import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.Playable;

import java.util.ArrayList;
import java.util.List;

import app.playback.stats.screen.ScreenLogListener;
import app.player.base.PlayerListener;
import app.player.base.PlayerManager;
import app.util2.ContextUtils;

/**
 * Dispatches player events to the registered listeners.
 */
public class ListenerDispatcher implements PlayerListener {

  /**
   * Callbacks reach listeners in the order they are added in the constructor, so statistics run
   * before history, anti-addiction and the rest.
   */
  public List<PlayerListener> listeners = new ArrayList<>();
  public static PlayerManager player;

  public ListenerDispatcher() {
    listeners.clear();
    // A bound manager is reused; a missing or unbound one is replaced before any listener or
    // observer is attached to it.
    if (player == null || !player.isServiceBound()) {
      player = PlayerManager.getInstance(ContextUtils.appContext);
    }
    // add to observe listener
    listeners.add(new StatisticsPlayerListener(this));
    listeners.add(new HistoryPlayerListener(this));
    listeners.add(new PlayStatsListener(UserPlayDurationBusiness.InstanceHolder.INSTANCE));
    listeners.add(new ChildrenAntiAddictionListener(this));
    listeners.add(new ErrorBroadcastListener(this));
    listeners.add(new AlbumListenListener(AlbumListenUploadBusiness.INSTANCE));
    listeners.add(new PlayBreakRecorder(player));
    // add to observe service
    player.addListener(PlayStateObservable.Holder.INSTANCE);
    player.addListener(new AutoLoadNextPageHandler());
    player.addListener(ScreenLogListener.instance);
  }

  @Override
  public boolean onTrackStart() {
    // Each listener's boolean result is ignored and the dispatcher itself always reports false.
    for (PlayerListener listener: listeners) {
      listener.onTrackStart();
    }
    return false;
  }

  @Override
  public void onPlayStart() {
    for (PlayerListener listener: listeners) {
      listener.onPlayStart();
    }
  }

  @Override
  public void onSeekComplete(int seekPos) {
    for (PlayerListener listener: listeners) {
      listener.onSeekComplete(seekPos);
    }
  }

  @Override
  public void onPlaybackComplete() {
    for (PlayerListener listener: listeners) {
      listener.onPlaybackComplete();
    }
  }

  @Override
  public void onMobileNetChange(boolean mobileNet) {
    for (PlayerListener listener: listeners) {
      listener.onMobileNetChange(mobileNet);
    }
  }

  @Override
  public void onProgressChange(int progress, int duration) {
    for (PlayerListener listener: listeners) {
      listener.onProgressChange(progress, duration);
    }
  }

  @Override
  public boolean onPlayRequest() {
    // As with onTrackStart, listener results are discarded and false is returned.
    for (PlayerListener listener: listeners) {
      listener.onPlayRequest();
    }
    return false;
  }

  @Override
  public void onLoadStart() {
    for (PlayerListener listener: listeners) {
      listener.onLoadStart();
    }
  }

  @Override
  public void onPlayableChange(Playable playable, boolean continuous) {
    for (PlayerListener listener: listeners) {
      listener.onPlayableChange(playable, continuous);
    }
  }

  @Override
  public void onBufferUpdate(int percent, int position) {
    for (PlayerListener listener: listeners) {
      listener.onBufferUpdate(percent, position);
    }
  }
}
