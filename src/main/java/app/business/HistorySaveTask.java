package app.business;

import com.miroria.wearkid.core.db.WearDB;

/**
 * 存储播放进度
 */
public class HistorySaveTask implements Runnable {
    public final HistoryPlayerListener listener;

    public HistorySaveTask(HistoryPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Writes this listener's progress, then calls markAllEnded, in that order.
        listener.saveHistory();
        WearDB.getInstance().getMusicPlayStatisticsDao().markAllEnded();
    }
}
