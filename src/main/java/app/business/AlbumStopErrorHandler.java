/*
 * Error callback for stops sent by uploadAlbumStop; it logs the captured album id but reads uid
 * from the business when the error arrives, so a later report or logout can change the uid shown.
 */
package app.business;

import app.log.Logger2;

public class AlbumStopErrorHandler implements io.reactivex.functions.Consumer {

    public final AlbumListenUploadBusiness business;
    public final long albumId;

    public AlbumStopErrorHandler(AlbumListenUploadBusiness business, long albumId) {
        this.business = business;
        this.albumId = albumId;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Logger2.error("AlbumListenUploadBusiness", "upload album stop play, albumId =", this.albumId, ", uid =", this.business.uid, ", error =", throwable);
    }
}
