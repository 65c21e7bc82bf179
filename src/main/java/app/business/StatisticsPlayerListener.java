/*
 * Keeps one statistics row per played track and keeps its end time and position current. recordId
 * holds the row id returned by the insert, with -1 meaning no open row, and progress holds the
 * latest position reported by the player. On a track change the previous row is closed through
 * updatePlayEnd and a new StatisticsInfo row is inserted. Its id is then stored here and in
 * PlayStatistics before an upload starts. Play start, completion and buffer updates write the end
 * position of the open row.
 */
package app.business;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.StatisticsInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.log.Logger2;
import app.player.base.PlayerListener;
import app.player.base.PlayerManager;
import app.text.AppUtils;
import app.util2.ContextUtils;

/**
 * 播放统计监听器
 */
public class StatisticsPlayerListener implements PlayerListener {
    public volatile int progress;
    public volatile long recordId = -1;

    public StatisticsPlayerListener(ListenerDispatcher dispatcher) {
    }

    @Override
    public void onPlayStart() {
        // Unlike onPlaybackComplete and onBufferUpdate, this writes without checking recordId for
        // -1.
        Logger2.info("Global#PlayerListener", "onTrackStop: ");
        updatePlayEnd(recordId, progress);
    }

    /**
     * id and position are captured when the method is called, so resetting recordId right after
     * the call does not change the pending write, which is run through CommonUtils.scheduleDirect.
     */
    public final void updatePlayEnd(final long id, final long position) {
        app.utils.CommonUtils.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                WearDB.getInstance().getStatisticsDao().updateStatisticsInfoAfterAudioPaused(id,
                        System.currentTimeMillis(),
                        position);
            }
        });
    }

    @Override
    public void onPlaybackComplete() {
        if (recordId == -1) {
            return;
        }
        updatePlayEnd(recordId, progress);
    }

    @Override
    public boolean onPlayRequest() {
        return false;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }


    @Override
    public void onProgressChange(int position, int progress) {
        if (recordId == -1) {
            return;
        }
        this.progress = progress;
        // Logs only every tenth value: 20 and 30 are logged, 25 is not.
        if (progress % 10 == 0) {
            Logger2.debug("Global#PlayerListener",
                    "onTrackProgress----" + progress);
        }
    }

    @Override
    public void onSeekComplete(int position) {
    }

    @Override
    public void onPlayableChange(Playable playable, boolean autoPlay) {
        // When the shared player is missing or unbound, it is fetched again and no row is started
        // for this track. Each early return sets recordId to -1 so later callbacks skip writing.
        if (ListenerDispatcher.player == null || !ListenerDispatcher.player.isServiceBound()) {
            ListenerDispatcher.player = PlayerManager.getInstance(ContextUtils.appContext);
            recordId = -1;
            return;
        }

        PlayerExtra playerData = ListenerDispatcher.player.readCachedPlayerExtra();
        if (null == playerData) {
            recordId = -1;
            return;
        }
        AlbumInfo data = (AlbumInfo) playerData.data;
        if (data.getAlbum_id() == -2306867L) {
            recordId = -1;
            return;
        }
        // The previous row is closed with the old recordId and progress before recordId is cleared
        // for the new track.
        updatePlayEnd(recordId, progress);
        recordId = -1;

        StatisticsInfo recordData = new StatisticsInfo();
        recordData.originAlbumId = String.valueOf(data.getAlbum_id());
        recordData.trackId = playable.getId();
        // The row starts with zero played seconds and an endAt of -1, and gets its end values
        // later through updatePlayEnd.
        recordData.playedSecs = 0;
        recordData.startedAt = System.currentTimeMillis();
        recordData.endAt = -1;
        recordData.playType = 0;
        recordData.businessType = data.getBusinessType();
        recordData.xyOSQueryId = data.getXyOSQueryId();
        recordData.name = playable.getTitle();
        recordData.albumName = playable.getAlbum().getTitle();
        recordData.userId = UserSession.getInstance().getUid();
        AppUtils.applyDefaultOptions(WearDB.getInstance().getStatisticsDao().insert(recordData))
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long rowId) {
                        // recordId is set only when the insert result arrives, and it is shared
                        // with PlayStatistics before the upload starts.
                        recordId = rowId;
                        PlayStatistics.lastStatisticsId = recordId;
                        Logger2.info("Global#PlayerListener",
                                "accept id: " + recordId);
                        PlayStatistics.uploadStatistics();
                    }
                });
        // progress is reset for the new track after the insert is subscribed. The insert callback
        // sets recordId on its own.
        progress = 0;
        Logger2.info("Global#PlayerListener", "id: " + recordId);
    }

    @Override
    public void onBufferUpdate(int percent, int vendor) {
        if (recordId == -1) {
            return;
        }
        updatePlayEnd(recordId, progress);
    }

    @Override
    public void onMobileNetChange(boolean isMobileNetwork) {

    }
}
