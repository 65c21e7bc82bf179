/*
 * Error callback for the logout stop request; it logs the album id and uid captured when the
 * request was built, so the log keeps them after logout clears the business's fields.
 */
package app.business;

import app.log.Logger2;

public class AlbumStopErrorConsumer implements io.reactivex.functions.Consumer {
    public final long albumId;
    public final long uid;

    public AlbumStopErrorConsumer(AlbumListenUploadBusiness business, long albumId, long uid) {
        this.albumId = albumId;
        this.uid = uid;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Logger2.error("AlbumListenUploadBusiness", "upload album stop play, albumId =", this.albumId, ", uid =", this.uid, ", error =", throwable);
    }
}
