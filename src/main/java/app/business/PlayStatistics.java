/*
 * Uploads queued listening statistics in batches. Each run reads rows newer than lastStatisticsId
 * and keeps those of the first row's user. It turns rows with play time into reports, posts them,
 * and on success deletes every kept row and, at most hourly, clears old invalid data. uploadTask
 * allows one run at a time. A run that deleted rows starts the next one, so batches drain until a
 * stage stops the chain by throwing ApiException into the error consumer.
 */
package app.business;

import android.util.Pair;

import app.home.model.ActionResult;
import app.home.model.PlayReport;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.player.session.PlayerRegistry;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.LogUtils;
import app.utils.CommonUtils;
import app.wear.api.StayTimeApi;
import rx.transform.IoMainTransformer;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.StatisticsInfo;
import com.miroria.wearkid.core.exception.ApiException;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** 统计收听 */
public class PlayStatistics {

  /**
   * Set only after a successful run; a batch under 3 rows waits until 30 s have passed since then.
   */
  public static long lastUploadTime;

  /**
   * Throttles the cleanup step to once an hour.
   */
  public static long lastCleanTime;

  /**
   * Non-null while a run is pending. Both consumers clear it, so a failed run does not block the
   * next call.
   */
  public static Disposable uploadTask;

  public static long lastStatisticsId;

  public static void uploadStatistics() {
    if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
      Logger2.debug("UploadStatistics", "start() network not connect.");
      return;
    }

    if (uploadTask != null) {
      Logger2.info("UploadStatistics", "task is running", uploadTask);
      return;
    }

    final List<Integer> ids = new ArrayList<>();

    uploadTask = Single.just(1).map(new Function<Integer, List<StatisticsInfo>>() {
      @Override
      public List<StatisticsInfo> apply(Integer integer) throws ApiException {
        List<StatisticsInfo> list = WearDB.getInstance()
                .getStatisticsDao()
                .getRecentStatisticsInfo(lastStatisticsId);
        Logger2.info("UploadStatistics", "run() query statistics list.size = ",
               list.size());
        // Example: 2 rows with the last upload 10 s ago cancel with code 1. The same 2 rows 40 s
        // after it go ahead, as do 3 or more rows at any time.
        if (list.isEmpty()
                || (list.size() < 3 && System.currentTimeMillis() - lastUploadTime < 30 * 1000)) {
          throw new ApiException(1, "upload cancel, list less or time short");
        }
        return list;
      }
    }).map(new Function<List<StatisticsInfo>, List<StatisticsInfo>>() {
      @Override
      public List<StatisticsInfo> apply(List<StatisticsInfo> statisticsInfos) {
        // A batch covers one user: rows whose userId equals the first row's, with null matching
        // only null. Other users' rows wait for a later run.
        String userId = statisticsInfos.get(0).userId;
        List<StatisticsInfo> list = new ArrayList<>();
        for (StatisticsInfo statisticsInfo : statisticsInfos) {
          if ((userId == null && statisticsInfo.userId == null) ||
                  (userId != null && userId.equals(statisticsInfo.userId))) {
            list.add(statisticsInfo);
          }
        }
        return list;
      }
    }).map(new Function<List<StatisticsInfo>, Pair<String, String>>() {
      @Override
      public Pair<String, String> apply(List<StatisticsInfo> statisticsInfos)
              throws ApiException {

        // Ids are collected before rows with no play time are skipped, so those rows are deleted
        // with the batch without being reported.
        for (StatisticsInfo statisticsInfo : statisticsInfos) {
          ids.add(statisticsInfo._id);
        }

        List<PlayReport> reports = new ArrayList<>();
        for (StatisticsInfo info : statisticsInfos) {

          if (info.playedSecs <= 0) {
            continue;
          }

          PlayReport report = new PlayReport();
          report.played_secs = info.playedSecs;
          // Duration becomes the smaller of played and wall-clock seconds, or playedSecs when the
          // span is not positive. Started 0 and ended 120000 ms gives 120, so 90 played reports 90
          // and 150 played reports 120.
          long duration = (info.endAt - info.startedAt) / 1000;

          //未收听部分，使用播放进度
          if (report.played_secs <= duration || duration <= 0) {
            duration = info.playedSecs;
          }

          report.duration = duration;

          report.album_id = JsonUtils.parseLong(info.originAlbumId);
          report.play_type = info.playType;
          report.started_at = info.startedAt;
          report.track_id = JsonUtils.parseLong(info.trackId);

          // Only business type 7 carries the query id.
          if (info.businessType == 7) {
            report.business_type = 7;
            report.xyos_query_id = info.xyOSQueryId;
          }

          reports.add(report);
        }

        // Code 2 ends the run on the error path, so the collected rows are not deleted.
        if (reports.isEmpty()) {
          throw new ApiException(2, "no track need to upload");
        }

        final String reportJson = CommonUtils.toJson(reports);
        final String userId = statisticsInfos.get(0).userId;
        return new Pair<>(reportJson, userId);
      }
    }).flatMap(
            new Function<Pair<String, String>, Single<ActionResult>>() {
              @Override
              public Single<ActionResult> apply(Pair<String, String> pair) {
                String reportJson = pair.first;
                String userId = pair.second;
                return ApiClientFactory
                        .createService(StayTimeApi.class)
                        .uploadTrackRecords(reportJson, ContextUtils.appContext
                                .getPackageName(), "", userId, 1);
              }
            })
            .map(new Function<ActionResult, Boolean>() {
                       @Override
                       public Boolean apply(ActionResult actionResult) {
                         // Success means at least one row was deleted; the subscriber uses it to
                         // start the next batch.
                         int markCount = WearDB.getInstance()
                                 .getStatisticsDao()
                                 .deleteByIds(ids);
                         return markCount > 0;
                       }
                     }
            )
            .map(new Function<Boolean, Boolean>() {
              @Override
              public Boolean apply(Boolean success) {
                // Passes a cutoff one day before now to deleteInvalidData; the cleanup result does
                // not change success.
                if (System.currentTimeMillis() - lastCleanTime >=

                        TimeUnit.HOURS.toMillis(1)) {
                  lastCleanTime = System.currentTimeMillis();
                  long end = System.currentTimeMillis();
                  long start = end - TimeUnit.DAYS.toMillis(1);
                  int cleanRet = WearDB.getInstance()
                          .getStatisticsDao()
                          .deleteInvalidData(start);
                  LogUtils.logVerbose("UploadStatistics", "cleanRet=",

                          cleanRet);
                }
                return success;
              }
            }).compose(new IoMainTransformer<Boolean>()).subscribe(new Consumer<Boolean>() {
                                             @Override
                                             public void accept(Boolean success) {
                                               uploadTask = null;
                                               lastUploadTime = System.currentTimeMillis();
                                               Logger2.debug("UploadStatistics",
                                                      "doStatistics: ok", success);
                                               // Recurses only after uploadTask is cleared;
                                               // otherwise the running-task guard would return at
                                               // once.
                                               if (success) {
                                                 uploadStatistics();
                                               }
                                             }
                                           },
                    new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable e) {
                        // lastUploadTime is left unchanged, so a cancelled or failed run does not
                        // delay the next one.
                        uploadTask = null;
                        Logger2.error("UploadStatistics", "doStatistics: ", e);
                      }
                    });
  }
}
