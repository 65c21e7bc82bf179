/*
 * Runs in the background to restore the listener's lastDuration from the record stored at its
 * startTime, keeping the current value when none exists, then calls deleteStatistics for that day.
 */
package app.business;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

public class PlayStatsLoader implements Runnable {

  public final PlayStatsListener listener;

  public PlayStatsLoader(PlayStatsListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    MusicPlayStatisticsInfo info = WearDB.getInstance().getHistoryDao().getByTime(listener.startTime);
    if (info != null) {
      listener.stats.lastDuration = info.userPlayDuration;
    }
    UserPlayDurationBusiness.deleteStatistics(listener.stats, listener.startTime);
  }
}
