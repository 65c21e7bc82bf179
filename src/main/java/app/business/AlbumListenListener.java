/*
 * Turns player events into album play and stop reports through the shared
 * AlbumListenUploadBusiness. Play reports go out on track change and load start. Stop reports go
 * out on playback completion, on play start and on any buffer update whose percent is not -38. The
 * business's stored albumId skips a repeat play, while a stop is sent for any nonzero current
 * album.
 */
package app.business;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.player.base.AcceptingPlayerListenerAdapter;

public class AlbumListenListener extends AcceptingPlayerListenerAdapter {

    /**
     * Shared with the uploader: its albumId is read here and cleared by each stop.
     */
    public final AlbumListenUploadBusiness albumBusiness;

    public AlbumListenListener(AlbumListenUploadBusiness albumBusiness) {
        this.albumBusiness = albumBusiness;
    }

    @Override
    public void onPlayableChange(Playable playable, boolean isPlaying) {
        // Stops the previous album before reporting the new one. That stop clears the stored id, so
        // the new, different id is not filtered out. A previous id of 0 sends no stop.
        if (albumBusiness.albumId != albumBusiness.albumIdOf(playable)) {
            AlbumListenUploadBusiness.uploadAlbumStop(albumBusiness, albumBusiness.albumId, "onTrackChanged");
        }
        // The album id comes from PlayerManager's current playable, not from the playable
        // argument.
        AlbumListenUploadBusiness.uploadAlbumPlay(albumBusiness, AlbumListenUploadBusiness.getCurrentAlbumId(albumBusiness), "onTrackChanged");
    }

    @Override
    public void onPlaybackComplete() {
        AlbumListenUploadBusiness.uploadAlbumStop(albumBusiness, AlbumListenUploadBusiness.getCurrentAlbumId(albumBusiness), "onTrackPause");
    }

    @Override
    public void onPlayStart() {
        AlbumListenUploadBusiness.uploadAlbumStop(albumBusiness, AlbumListenUploadBusiness.getCurrentAlbumId(albumBusiness), "onTrackStop");
    }

    @Override
    public void onLoadStart() {
        AlbumListenUploadBusiness.uploadAlbumPlay(albumBusiness, AlbumListenUploadBusiness.getCurrentAlbumId(albumBusiness), "onTrackResume");
    }

    @Override
    public void onBufferUpdate(int percent, int all) {
        if (percent != -38) {
            // Each qualifying update sends a new stop, because uploadAlbumStop does not check the
            // stored id; after the first one albumId is 0, but the current playable still yields a
            // nonzero id.
            AlbumListenUploadBusiness.uploadAlbumStop(albumBusiness, AlbumListenUploadBusiness.getCurrentAlbumId(albumBusiness), "onTrackStreamError");
        }
    }
}
