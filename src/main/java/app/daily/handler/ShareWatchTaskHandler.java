/*
 * Handles the "share_watch" task and is the base of the barrage handler. Handle records the task's
 * album id, asks a CachePlayer to resume cached playback, then calls the onShareWatched hook. The
 * player callback opens the play page on success. On error it falls back to the album's banner
 * page when an album id is known.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;
import app.home.banner.CachePlayer;

public class ShareWatchTaskHandler extends TaskHandler {
    public final CachePlayer albumPlayer = new CachePlayer();
    /**
     * This keeps its old value when a task has no extra, so an id from an earlier task can still
     * drive the error fallback.
     */
    public long albumId;

    public ShareWatchTaskHandler(BaseActivity activity) {
        super(activity);
        albumPlayer.callback = new CachePlayer.PlayCallback() {
            @Override
            public void onPlay(AlbumInfo albumInfo, boolean isCached, long startPosition, long timestamp) {
                BasePlayActivity.launchPlayPage(activity, albumInfo, isCached, startPosition, timestamp);
            }

            @Override
            public void onError(String message) {
                if (albumId != 0)
                    BannerAlbumTypeActivity.launch(ShareWatchTaskHandler.this.activity, String.valueOf(albumId), "");
            }
        };
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "share_watch";
    }

    @Override
    public void handle(DailyTask data) {
        if (data.getExtra() != null)
            albumId = data.getExtra().getAlbum_id();
        albumPlayer.resumeCachePlay();
        onShareWatched();
    }

    /**
     * Subclasses override this to change the code sent after each handle.
     */
    public void onShareWatched() {
        AppUtils.sendRequestType4(33235);
    }
}
