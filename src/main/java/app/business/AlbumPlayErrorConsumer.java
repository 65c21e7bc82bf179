/*
 * Error callback for an album play upload: logs the failure with the album id it was built with
 * and the uid that the business object holds at the moment the error arrives.
 */
package app.business;

import app.log.Logger2;

public class AlbumPlayErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final long albumId;
    public final AlbumListenUploadBusiness business;

    public AlbumPlayErrorConsumer(AlbumListenUploadBusiness business, long albumId) {
        this.business = business;
        this.albumId = albumId;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger2.error("AlbumListenUploadBusiness", "upload album play, albumId =", albumId, ", uid =", business.uid, ", error =", throwable);
    }
}
