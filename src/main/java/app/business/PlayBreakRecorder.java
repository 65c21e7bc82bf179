/*
 * Records a resume point per track in the play-break table. On each playable change it refills one
 * shared PlayBreakInfo with album id, track id and a timestamp in seconds, then queues an insert
 * whose returned row id goes into rowId. Progress callbacks keep the latest value in
 * progressSecond. On playback completion that value becomes breakSecond, and the same object is
 * queued for update. All database work goes through CommonUtils.scheduleDirect.
 */
package app.business;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.PlayBreakInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.util2.ContextUtils;
import app.player.base.PlayerListener;
import app.player.base.PlayerManager;

/**
 * 记录每一个音频的播放断点
 */
public class PlayBreakRecorder implements PlayerListener {

    /**
     * Stays -1 until an insert has returned a row id, and until then progress and the completion
     * update are ignored; it is not reset on later track changes.
     */
    public volatile long rowId = -1;
    public volatile PlayBreakInfo breakInfo = new PlayBreakInfo();
    public volatile int progressSecond;
    public PlayerManager player;

    public PlayBreakRecorder(PlayerManager player) {
        this.player = player;
        app.utils.CommonUtils.scheduleDirect(new HistoryTrimmer(this));
    }

    @Override
    public void onPlayableChange(Playable playable, boolean isPlaying) {
        // Falls back to the shared PlayerManager when none was given or the held one has lost its
        // service binding.
        if (player == null || !player.isServiceBound()) {
            player = PlayerManager.getInstance(ContextUtils.appContext);
        }
        PlayerExtra playerExtra = player.getPlayerExtra();
        if (playerExtra == null) return;
        AlbumInfo albumInfo = (AlbumInfo) playerExtra.data;
        // Playables whose album id is -2306867 get no row.
        if (albumInfo.getAlbum_id() == -2306867L) {
            return;
        }
        // 记录每一条的播放断点 >>>
        breakInfo.breakSecond = 0;
        // Whole seconds from milliseconds, e.g. 5,250 ms gives 5.
        breakInfo.timestamp = System.currentTimeMillis() / 1000;
        breakInfo.albumId = albumInfo.getAlbum_id();
        breakInfo.trackId = playable.getId();
        app.utils.CommonUtils.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                rowId = WearDB.getInstance().getPlayBreakDao().insert(breakInfo);
            }
        }
        );
    }

    @Override
    public void onPlaybackComplete() {
        // 保存播放断点
        if (breakInfo.albumId != 0 && breakInfo.trackId != null && rowId != -1) {
            breakInfo.breakSecond = progressSecond;

            app.utils.CommonUtils.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    WearDB.getInstance().getPlayBreakDao().update(breakInfo);
                }
            }
            );
        }
    }

    @Override
    public void onProgressChange(int progress, int all) {
        if (rowId == -1) return;
        // Keeps the second argument; each call overwrites the previous one, so the completion
        // update writes the value from the latest callback.
        progressSecond = all;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public boolean onPlayRequest() {
        return false;
    }

    @Override
    public void onSeekComplete(int progress) {

    }

    @Override
    public void onBufferUpdate(int percent, int progress) {

    }

    @Override
    public void onMobileNetChange(boolean isSwitching) {
    }
}
