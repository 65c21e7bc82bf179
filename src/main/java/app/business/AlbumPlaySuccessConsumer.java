/*
 * Success callback for the same album play upload: logs the album id and the business object's uid
 * when the response arrives, without reading the response body.
 */
package app.business;

import app.home.model.ApiResponse;
import app.log.Logger2;

public class AlbumPlaySuccessConsumer implements io.reactivex.functions.Consumer<ApiResponse> {
    public final long albumId;
    public final AlbumListenUploadBusiness business;

    public AlbumPlaySuccessConsumer(AlbumListenUploadBusiness business, long albumId) {
        this.business = business;
        this.albumId = albumId;
    }

    @Override
    public void accept(ApiResponse response) {
        Logger2.info("AlbumListenUploadBusiness", "upload album play success, albumId =", albumId, ", uid =", business.uid);
    }
}
