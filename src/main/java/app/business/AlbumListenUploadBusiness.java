package app.business;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.http.client.ApiClientFactory;
import app.wear.api.BarragePlayerApi;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.player.base.PlayerManager;

/**
 * Reports album play and stop to BarragePlayerApi. albumId is the album last reported as playing
 * (cleared by a stop), uid the user of the last report, and 0 means none.
 */
public class AlbumListenUploadBusiness {

    public static final AlbumListenUploadBusiness INSTANCE = new AlbumListenUploadBusiness();

    public long albumId;
    public long uid;

    public AlbumListenUploadBusiness() {
        // Reacts to login changes only while playing. On login it reports play for the current
        // album. On logout it reports stop with the uid stored earlier, then clears uid and albumId.
        UserSession.getInstance().loginState.observeForever(new androidx.lifecycle.Observer() {

            @Override
            public void onChanged(Object value) {
                Resource loginDataResource = (Resource) value;
                // A null resource or null data is ignored.
                if (loginDataResource != null && loginDataResource.data != null) {
                    boolean isPlaying = PlayerManager.getInstance(ContextUtils.appContext).isPlaying();
                    if ((Boolean) loginDataResource.data && isPlaying) {
                        uploadAlbumPlay(AlbumListenUploadBusiness.this, getCurrentAlbumId(AlbumListenUploadBusiness.this), "login");
                    } else if (!(Boolean) loginDataResource.data && isPlaying) {
                        long albumId = getCurrentAlbumId(AlbumListenUploadBusiness.this);
                        long uid = AlbumListenUploadBusiness.this.uid;
                        // Stop is sent only when both ids are known, but uid and albumId are
                        // cleared either way.
                        if (albumId != 0L && uid != 0L) {
                            Logger2.info("AlbumListenUploadBusiness", "uploadAlbumStopPlay, tag = logout", ", albumId =", albumId, ", uid =", uid);
                            ApiClientFactory.createService(BarragePlayerApi.class).stop(albumId, uid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new AlbumStopSuccessConsumer(AlbumListenUploadBusiness.this, albumId, uid), new AlbumStopErrorConsumer(AlbumListenUploadBusiness.this, albumId, uid));
                        }
                        AlbumListenUploadBusiness.this.uid = 0L;
                        AlbumListenUploadBusiness.this.albumId = 0L;
                    }
                }
            }
        });
    }

    /**
     * Returns 0 when there is no playable or no album. 0 means "no album" for every caller.
     */
    public final long albumIdOf(Playable playable) {
        return playable != null && playable.getAlbum() != null ? JsonUtils.parseLong(playable.getAlbum().getId()) : 0L;
    }

    public static long getCurrentAlbumId(AlbumListenUploadBusiness business) {
        return business.albumIdOf(PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable());
    }

    /**
     * Repeated events for the same album send nothing. If not logged in, nothing is stored, so the
     * next call tries again.
     */
    public static void uploadAlbumPlay(AlbumListenUploadBusiness business, long albumId, String tag) {
        if (albumId != business.albumId) {
            //播放的专辑id发生变更
            if (UserSession.getInstance().isLogin()) {
                //已登录
                business.albumId = albumId;
                business.uid = JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid);
                Logger2.info("AlbumListenUploadBusiness", "uploadAlbumPlay, tag =", tag, ", albumId =", albumId, ", uid =", business.uid);
                ApiClientFactory.createService(BarragePlayerApi.class).play(albumId, business.uid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new AlbumPlaySuccessConsumer(business, albumId), new AlbumPlayErrorConsumer(business, albumId));
            }
        }
    }

    /**
     * Sent for any nonzero album, even one already reported. albumId is cleared here, so a
     * following uploadAlbumPlay for the same album is sent again.
     */
    public static void uploadAlbumStop(AlbumListenUploadBusiness business, long albumId, String tag) {
        if (albumId != 0L) {
            if (UserSession.getInstance().isLogin()) {
                business.albumId = 0L;
                business.uid = JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid);
                Logger2.info("AlbumListenUploadBusiness", "uploadAlbumStopPlay, tag =", tag, ", albumId =", albumId, ", uid =", business.uid);
                ApiClientFactory.createService(BarragePlayerApi.class).stop(albumId, business.uid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new AlbumStopSuccessHandler(business, albumId), new AlbumStopErrorHandler(business, albumId));
            }
        }
    }
}
