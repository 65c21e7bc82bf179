package app.business;

import app.home.model.ApiResponse;
import app.log.Logger2;

/**
 * Success callback for an album play upload. It only logs the album id and the uid held by the
 * upload business.
 */
public class AlbumPlaySuccessConsumer implements io.reactivex.functions.Consumer<ApiResponse> {
    public final long albumId;
    public final AlbumListenUploadBusiness listener;

    public AlbumPlaySuccessConsumer(AlbumListenUploadBusiness listener, long albumId) {
        this.listener = listener;
        this.albumId = albumId;
    }

    @Override
    public void accept(ApiResponse response) {
        Logger2.info("AlbumListenUploadBusiness", "upload album play success, albumId =", albumId, ", uid =", listener.uid);
    }
}
