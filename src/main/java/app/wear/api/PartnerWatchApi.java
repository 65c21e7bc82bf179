/*
 * Declares one Retrofit call that asks for an album's limit status for watches, sending album id,
 * uid, union id and a total-solution flag as query values. It returns the raw ApiResponse, so the
 * payload is untyped.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PartnerWatchApi {

    //-----------------------------------------------------合作伙伴-----------------------------------------------------------

    @GET("miroria-platform/api/partners/get_album_limit_status_for_watches")
    Single<ApiResponse> getAlbumLimitStatusForWatches(@Query("album_id") long albumId,
                                                   @Query("uid") String uid,
                                                   @Query("union_id") String unionId,
                                                   @Query("is_total_solution") boolean isTotalSolution);

}
