/*
 * Declares one Retrofit call that fetches a QR code for unlocking a limited-free album, sending
 * the user id and album_crowd as query values.
 */
package app.wear.api;

import app.home.model.QrCodeResponse;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UnlockQrApi {
    /**
     * @param uid         用户ID
     * @param albumCrowd  专辑分龄
     */
    @GET("miroria-openapi-xxm/get_limit_free_album_unlock_qrcode/v2")
    Single<QrCodeResponse> getUnlockQrcode(@Query("uid") long uid, @Query("album_crowd") int albumCrowd);
}
