/*
 * Success callback for stops from uploadAlbumStop; it logs the captured album id with the
 * business's uid as it stands when the response arrives, which may differ from the uid that was
 * sent.
 */
package app.business;

import app.home.model.ApiResponse;
import app.log.Logger2;

public class AlbumStopSuccessHandler implements io.reactivex.functions.Consumer {
    public final AlbumListenUploadBusiness business;
    public final long albumId;

    public AlbumStopSuccessHandler(AlbumListenUploadBusiness business, long albumId) {
        this.business = business;
        this.albumId = albumId;
    }

    @Override
    public void accept(Object res) {
        ApiResponse response = (ApiResponse) res;
        Logger2.info("AlbumListenUploadBusiness", "upload album stop play success, albumId =", this.albumId, ", uid =", this.business.uid);
    }
}
