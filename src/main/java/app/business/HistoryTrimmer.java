/*
 * Trims the play-break table once it holds more than 100 rows: it fetches size - 100 timestamps
 * from the DAO (30 for 130 rows) and deletes rows older than the last one returned.
 */
package app.business;

import com.miroria.wearkid.core.db.WearDB;

import java.util.List;
import app.text.AppUtils;

public class HistoryTrimmer implements Runnable {

  public HistoryTrimmer(PlayBreakRecorder playBreakRecorder) {

  }

  @Override
  public void run() {
    int size = WearDB.getInstance().getPlayBreakDao().size();
    if (size > 100) {
      List<Long> offsetIds = WearDB.getInstance().getPlayBreakDao().getRecentTimestamps(size - 100);
      if (!AppUtils.isNullOrEmpty(offsetIds)) {
        WearDB.getInstance().getPlayBreakDao().deleteOlderThan(offsetIds.get(offsetIds.size() - 1));
      }
    }
  }
}
