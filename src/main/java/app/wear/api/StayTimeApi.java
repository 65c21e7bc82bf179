/*
 * Declares two form POST calls that report listening activity: a batch upload of track records,
 * and a stay-time record that returns a PlayDurationReward payload.
 */
package app.wear.api;

import app.home.model.ActionResult;
import app.home.model.ApiResponse;
import app.home.model.PlayDurationReward;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StayTimeApi {

    /**
     * track_records is one String, so the caller serialises the whole batch before upload;
     * pack_id, the token and uid are Strings too.
     */
    @FormUrlEncoded
    @POST("miroria-openapi-collector/openapi-collector-app/track_batch_records")
    Single<ActionResult> uploadTrackRecords(@Field("track_records") String trackRecords,
                                         @Field("pack_id") String packId,
                                         @Field("access_token") String accessToken,
                                         @Field("uid") String uid,
                                         @Field("play_domain_type") int playDomainType);

    /**
     * The Java parameter duration is sent as current_stay_duration, next to a primitive user id.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/user/record_user_stay_time")
    Single<ApiResponse<PlayDurationReward>> recordStayTime(@Field("user_id") long userId,
                                                        @Field("current_stay_duration") long duration);
}
