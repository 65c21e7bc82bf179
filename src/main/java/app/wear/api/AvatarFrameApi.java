/*
 * Declares Retrofit calls for avatar frames and head images: paged listing, exchanging integral
 * for an item, and applying a frame. Frame calls take the user id as a String, while the head
 * image calls take a boxed Long, so a null Long leaves user_id out of the request.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.user.model.avatar.AvatarPage;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AvatarFrameApi {

    @GET("miroria-smart-wear/api/avatar_frame/get_frame_list")
    Single<ApiResponse<AvatarPage>> getFrameList(@Query("user_id") String userId,
                                              @Query("page") int page,
                                              @Query("count") int count);

    /**
     * Returns the raw ApiResponse type, so only the envelope is typed; the frame to exchange is
     * sent as head_frame_id.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/exchange/integral_to_frame")
    Single<ApiResponse> exchangeIntegralToFrame(@Field("head_frame_id") long headFrameId,
                                             @Field("user_id") String userId);

    /**
     * The frame field here is named frame_id, while the exchange call above names its frame field
     * head_frame_id.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/avatar_frame/use_frame")
    Single<ApiResponse> useAvatarFrame(@Field("frame_id") long frameId,
                                    @Field("user_id") String userId);

    //------------------------------------ 头像API -----------------------------------
    @GET("miroria-smart-wear/api/head_img/get_head_img_page_with_user/v2")
    Single<ApiResponse<AvatarPage>> getHeadImgPage(@Query("user_id") Long userId,
                                                @Query("page") int page,
                                                @Query("count") int count);

    /**
     * The Java parameter is named headFrameId but is sent as head_img_id, and a null userId leaves
     * user_id out of the form.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/exchange/integral_to_headimg")
    Single<ApiResponse> exchangeIntegralToHeadImg(@Field("head_img_id") long headFrameId,
                                               @Field("user_id") Long userId);
}
