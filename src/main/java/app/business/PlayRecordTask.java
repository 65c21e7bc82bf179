/*
 * Records and uploads play history when run. It first closes or advances the given PlayRecord's
 * database row. When a callback is given, it then inserts a fresh history row and hands the object
 * and row id to the callback's listener. Finally it uploads each valid ended row and broadcasts
 * those rows as JSON. The one-argument constructor has no record and no callback, so it only does
 * the upload and broadcast step.
 */
package app.business;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.db.dao.HistoryDao;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.util2.JsonUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.HistoryInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import app.text.AppUtils;

/** 播放历史记录 */
public class PlayRecordTask implements Runnable {

  public final boolean shouldUpload;

  public final PlayRecord playRecord;

  public final HistoryCallback callback;

  public PlayRecordTask(boolean shouldUpload) {
    this.shouldUpload = shouldUpload;
    this.playRecord = null;
    this.callback = null;
  }

  public PlayRecordTask(boolean shouldUpload, PlayRecord playRecord,
      HistoryCallback callback) {
    this.shouldUpload = shouldUpload;
    this.playRecord = playRecord;
    this.callback = callback;
  }

  @Override
  public void run() {

    HistoryInfo historyInfo;
    if (playRecord != null) {
      // endFlag 1 writes this record's end time, then marks all rows ended and deletes invalid
      // ones. Any other value only updates progress. Both skip the row update when historyInfo is
      // null or startTime is -1.
      if (playRecord.endFlag == 1) {

        if (playRecord.historyInfo != null && playRecord.startTime != -1) {
          HistoryDao statisticsDao = WearDB.getInstance().getMusicPlayStatisticsDao();
          statisticsDao.updateEndedProgress(playRecord.startTime, System.currentTimeMillis(),

                  playRecord.sourceType, playRecord.historyInfo.duration);

        }

        WearDB.getInstance()
            .getMusicPlayStatisticsDao()
            .markAllEnded();
        WearDB.getInstance()
            .getMusicPlayStatisticsDao()
            .deleteInvalid();

      } else if (playRecord.historyInfo != null && playRecord.startTime != -1) {
        HistoryDao statisticsDao = WearDB.getInstance().getMusicPlayStatisticsDao();
        statisticsDao.updateProgress(playRecord.startTime, System.currentTimeMillis(),

                playRecord.sourceType, playRecord.historyInfo.duration).subscribe();

      }
    }

    if (callback != null) {
      // The callback must be a HistoryPlayerListener.RecordCallback, or this cast throws
      // ClassCastException.
      HistoryPlayerListener.RecordCallback record = (HistoryPlayerListener.RecordCallback) callback;
      // The new row starts with zero progress and endAt -1. The listener keeps the object, its
      // inserted row id and progress 0.
      historyInfo = new HistoryInfo();
      record.listener.historyInfo = historyInfo;
      historyInfo.babyId = record.userInfo.babyId;
      historyInfo.uid = record.userInfo.uid;
      historyInfo.originAlbumId = String.valueOf(record.album.getAlbum_id());
      historyInfo.trackId = record.track.getId();
      historyInfo.playedSecs = 0;
      historyInfo.startedAt = System.currentTimeMillis();
      historyInfo.endAt = -1;
      historyInfo.duration = 0;
      historyInfo.playType = 0;
      historyInfo.name = record.track.getTitle();
      historyInfo.albumName = record.track.getAlbum().getTitle();

      long row = WearDB.getInstance().getMusicPlayStatisticsDao().insert(historyInfo);

      record.listener.recordId = row;
      record.listener.progress = 0;

      Logger2.debug("Global#dealPlayHistory",
              ("id = ") + row + ", name = " + historyInfo.name);
    }

    List<HistoryInfo> historyInfos = WearDB.getInstance()
        .getMusicPlayStatisticsDao()
        .getEndedHistory();

    // With no ended rows the method returns here, so no broadcast is sent.
    if (AppUtils.isNullOrEmpty(historyInfos)) { //历史记录为空的话
      Logger2.warn("UploadHistory", "historyInfos isEmpty");
      return;
    }

    final ArrayList<HistoryInfo> infos = new ArrayList<>();
    for (HistoryInfo info : historyInfos) {
      // Invalid rows are neither uploaded nor broadcast.
      if (!info.isValidHistoryInfo()) {
        continue;
      }
      Logger2.debug("UploadHistory", ("upload name = ") + info.name + ", duration = " +
              info.duration + ", seconds = " + info.playedSecs);
      infos.add(info);

      // Each row gets its own chain: a token request feeds HistoryUploader, and its result is
      // zipped with shouldUpload into ClearLocalDataFunction. Any error becomes FALSE, so a failed
      // upload is not raised.
      Single upload = UserSession.getInstance()
              .requestToken()
              .flatMap(new HistoryUploader(this, info));
      Single<Boolean> zipped = Single.zip(Single.just(shouldUpload), upload,
              new ClearLocalDataFunction(this));
      zipped.onErrorReturnItem(Boolean.FALSE).subscribe();
    }

    // The broadcast lists every valid ended row and does not read the upload results.
    Intent intent = new Intent("action_update_history");
    intent.putExtra("key_update_history_info", JsonUtils.toJson(infos));
    LocalBroadcastManager.getInstance(ContextUtils.appContext)
        .sendBroadcast(intent);
  }

  public static class PlayRecord {

    public HistoryInfo historyInfo;

    public int sourceType;

    public long startTime;

    public int endFlag;

    /**
     * run() skips row updates when historyInfo is null or startTime is -1, and treats endFlag 1 as
     * closing the record.
     */
    public PlayRecord(HistoryInfo historyInfo, int sourceType, long startTime, int endFlag) {
      this.historyInfo = (historyInfo != null ? historyInfo.copy() : null);
      this.sourceType = sourceType;
      this.startTime = startTime;
      this.endFlag = endFlag;
    }
  }

  /**
   * Has no methods; run() casts it to read the track, album, user and listener.
   */
  public interface HistoryCallback {

  }
}
