package app.business;

import app.log.Logger2;

/**
 * Error callback for an album play upload. It only logs the failure and does not retry or rethrow
 * it.
 */
public class AlbumPlayErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final long albumId;
    public final AlbumListenUploadBusiness listener;

    public AlbumPlayErrorConsumer(AlbumListenUploadBusiness listener, long albumId) {
        this.listener = listener;
        this.albumId = albumId;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger2.error("AlbumListenUploadBusiness", "upload album play, albumId =", albumId, ", uid =", listener.uid, ", error =", throwable);
    }
}
