/*
 * Tracks playback progress for the listening history and hands finished or replaced tracks to
 * PlayRecordTask. progress, historyInfo and recordId are volatile fields shared between player
 * callbacks and background tasks. A recordId of -1 means no record is open, and then saveHistory
 * and onProgressChange do nothing. A play request saves progress directly, a completion or track
 * change schedules a PlayRecord built from the three fields, and buffer updates schedule a
 * HistorySaveTask.
 */
package app.business;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.player.base.PlayerListener;
import app.player.base.PlayerManager;
import app.util2.ContextUtils;

/**
 * 听单及断点数据监听器
 */
public class HistoryPlayerListener implements PlayerListener {

    public volatile int progress;
    public volatile HistoryInfo historyInfo;
    public volatile long recordId = -1;

    public HistoryPlayerListener(ListenerDispatcher dispatcher) {
    }

    /**
     * Copies historyInfo into a local once, so the null check and the duration read use the same
     * object even if another thread replaces the field. The update runs on the RxJava io
     * scheduler, so this method returns before the row is written.
     */
    public final void saveHistory() {
        HistoryInfo history = historyInfo;
        if (history == null || recordId == -1) {
            return;
        }

        WearDB.getInstance().getMusicPlayStatisticsDao().updateProgress(
                recordId, System.currentTimeMillis(), progress, history.duration)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    @Override
    public boolean onPlayRequest() {
        saveHistory();
        return false;
    }

    @Override
    public void onPlaybackComplete() {
        // The record carries type 2 here and type 1 on a track change. Both take historyInfo,
        // progress and recordId as they are at this moment.
        PlayRecordTask.PlayRecord record = new PlayRecordTask.PlayRecord(historyInfo,
                progress, recordId, 2);
        app.utils.CommonUtils.scheduleDirect(new PlayRecordTask(false, record,
                null));
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public void onSeekComplete(int position) {
    }

    @Override
    public void onMobileNetChange(boolean isMobileNetwork) {
    }

    @Override
    public void onProgressChange(int position, int progress) {
        if (recordId == -1) {
            return;
        }
        this.progress = progress;
        // A duration of zero or less is replaced by the player's getPlaylistSize() divided by
        // 1000, so 180000 becomes 180.
        if (historyInfo != null && historyInfo.duration <= 0) {
            // 总时长为0，非正常，矫正下
            historyInfo.duration = ListenerDispatcher.player.getPlaylistSize() / 1000;
        }
    }

    @Override
    public void onPlayableChange(Playable playable, boolean autoPlay) {
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        // ListenerDispatcher.player is static and shared with the other listeners. It is fetched
        // again when it is missing or its service is unbound.
        if (ListenerDispatcher.player == null || !ListenerDispatcher.player.isServiceBound()) {
            ListenerDispatcher.player = PlayerManager.getInstance(ContextUtils.appContext);
        }
        PlayerExtra playerData = ListenerDispatcher.player.readCachedPlayerExtra();
        if (null == playerData) {
            return;
        }
        AlbumInfo data = (AlbumInfo) playerData.data;
        if (data.getAlbum_id() == -2306867L) {
            return;
        }

        UserInfo info = UserSession.getInstance().getUserInfo();
        // The record is built before recordId is reset, so the scheduled task gets the previous
        // track's id and progress. After the reset, progress updates and saves are skipped until
        // recordId is set again.
        PlayRecordTask.PlayRecord record = new PlayRecordTask.PlayRecord(historyInfo,
                progress, recordId, 1);
        recordId = -1;
        PlayRecordTask.HistoryCallback callback = new RecordCallback(this, info, data, playable);
        app.utils.CommonUtils.scheduleDirect(new PlayRecordTask(true, record, callback));
    }

    @Override
    public void onBufferUpdate(int percent, int vendor) {
        // Every value except -38 schedules a HistorySaveTask.
        if (percent != -38) {
            app.utils.CommonUtils.scheduleDirect(new HistorySaveTask(this));
        }
    }

    public static class RecordCallback implements PlayRecordTask.HistoryCallback {
        public final HistoryPlayerListener listener;
        public final UserInfo userInfo;
        public final AlbumInfo album;
        public final Playable track;

        public RecordCallback(HistoryPlayerListener listener, UserInfo userInfo, AlbumInfo album, Playable track) {
            this.listener = listener;
            this.userInfo = userInfo;
            this.album = album;
            this.track = track;
        }
    }
}
