/*
 * Success callback for the logout stop request; it only casts the response and logs the album id
 * and uid captured at construction.
 */
package app.business;

import app.home.model.ApiResponse;
import app.log.Logger2;

public class AlbumStopSuccessConsumer implements io.reactivex.functions.Consumer {
    public final long albumId;
    public final long uid;

    public AlbumStopSuccessConsumer(AlbumListenUploadBusiness business, long albumId, long uid) {
        this.albumId = albumId;
        this.uid = uid;
    }

    @Override
    public void accept(Object value) {
        ApiResponse response = (ApiResponse) value;
        Logger2.info("AlbumListenUploadBusiness", "upload album stop play success, albumId =", this.albumId, ", uid =", this.uid);
    }
}
