/*
 * Maintains today's play-duration record and triggers duration reminders. startTime and
 * nextSyncTime bound the current day in seconds; the first progress tick after nextSyncTime
 * deletes the record at the old startTime and inserts a fresh one for the new day. In single mode
 * each progress tick with a positive duration adds one to the shared lastDuration, and reaching a
 * configured reminder value schedules an upload. Play start, completion and buffer updates save
 * the current statistics.
 */
package app.business;

import android.util.SparseLongArray;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import app.config.ConfigureUtils;
import app.player.base.PlayerListener;
import app.util2.DateUtils;
import app.util2.JsonUtils;

public class PlayStatsListener implements PlayerListener {

  public long startTime;
  public long nextSyncTime;
  public final UserPlayDurationBusiness stats;

  public PlayStatsListener(UserPlayDurationBusiness stats) {
    this.stats = stats;
  }

  @Override
  public boolean onTrackStart() {
    return false;
  }

  @Override
  public void onPlayStart() {
    stats.saveStatistics(startTime, true);
  }

  @Override
  public void onSeekComplete(int seekPos) {

  }

  @Override
  public void onPlaybackComplete() {
    stats.saveStatistics(startTime, true);
  }

  @Override
  public void onMobileNetChange(boolean mobileNet) {

  }

  @Override
  public void onProgressChange(int progress, int duration) {
    // Because nextSyncTime starts at 0, the very first tick always takes this branch and sets up
    // the day window.
    long now = System.currentTimeMillis() / 1000;
    if (now > nextSyncTime) {
      WearDB.getInstance().getHistoryDao().deleteByTime(startTime)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
      startTime = DateUtils.getTodayStartSeconds();
      nextSyncTime = DateUtils.getTodayEndSeconds();
      stats.lastDuration = 0;
      MusicPlayStatisticsInfo statisticsInfo = new MusicPlayStatisticsInfo();
      statisticsInfo.time = startTime;
      WearDB.getInstance().getHistoryDao().insert(statisticsInfo)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }
    if (stats.isSingleMode()) {
      if (duration > 0) {
        ++stats.lastDuration;
      }
    }
    else {
      // Outside single mode the counter is cleared on every tick, and the reminder check below
      // never fires.
      stats.lastDuration = 0;
    }
    // on whole minutes, check whether the played duration hits a configured mark
    boolean remind = false;
    // Example: at 1800 the modulo check passes and remind is set if some configured value equals
    // 1800; 1830 fails the check without scanning.
    if (stats.isSingleMode() && ConfigureUtils.isDurationRemindEnabled() && stats.lastDuration % 60 == 0) {
      SparseLongArray remindDurations = ConfigureUtils.remindDurations;
      for (int i = 0; i < remindDurations.size(); i++) {
        if (stats.lastDuration == remindDurations.valueAt(i)) {
          remind = true;
          break;
        }
      }
    }
    if (remind) {
      long uploadDuration = stats.calculateDuration(stats.lastDuration);
      if (uploadDuration > 0) {
        app.utils.CommonUtils.scheduleDirect(new UploadDurationTask(stats, uploadDuration));
      }
    }
  }

  @Override
  public boolean onPlayRequest() {
    return false;
  }

  @Override
  public void onLoadStart() {

  }

  @Override
  public void onPlayableChange(Playable playable, boolean continuePlay) {
    startTime = DateUtils.getTodayStartSeconds();
    nextSyncTime = DateUtils.getTodayEndSeconds();
    // A logged-in session outside single mode switches to mode 1 and reloads today's stored
    // duration in the background; otherwise the current values are saved and deleteStatistics
    // runs, also in the background.
    boolean phone = !stats.isSingleMode() && UserSession.getInstance().isLogin();
    if (phone) {
      stats.uid = JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid);
      stats.mode = 1;
      app.utils.CommonUtils.scheduleDirect(new PlayStatsLoader(this));
    }
    else {
      Runnable r = new Runnable() {
        @Override
        public void run() {
          stats.saveStatistics(startTime, false);
          UserPlayDurationBusiness.deleteStatistics(stats, startTime);
        }
      };
      app.utils.CommonUtils.scheduleDirect(r);
    }
  }

  @Override
  public void onBufferUpdate(int percent, int time) {
    stats.saveStatistics(startTime, true);
  }
}
