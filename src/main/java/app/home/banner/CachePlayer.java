/*
 * Restores the last playback for the home banner. If the player manager already holds a playable,
 * its player extra is reported straight away; otherwise the last album and progress are read on an
 * IO thread and delivered on the main thread to AlbumPlayConsumer or CachePlayErrorConsumer. Both
 * consumers read the shared callback field, so it must be set before resumeCachePlay for any
 * result to be reported.
 */
package app.home.banner;

import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.player.base.PlayerManager;
import app.util2.ContextUtils;

/**
 * 缓存播放
 */
public class CachePlayer {

    public interface PlayCallback {
        void onPlay(AlbumInfo data, boolean fromCacheData, long trackId, long progress);

        void onError(String message);
    }

    public PlayCallback callback;

    public void resumeCachePlay() {
        if (PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable() != null) {
            PlayerExtra playerExtra = PlayerManager.getInstance(ContextUtils.appContext).getPlayerExtra();
            if (playerExtra != null && callback != null) {
                // Live player data is not from cache, so fromCacheData is false and the track id
                // and progress are both passed as 0.
                callback.onPlay((AlbumInfo) playerExtra.data, false, 0L, 0L);
            }
        } else {
            io.reactivex.Observable.create(new CachedAlbumSource(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new AlbumPlayConsumer(this),
                    new CachePlayErrorConsumer(this));
        }
    }
}
