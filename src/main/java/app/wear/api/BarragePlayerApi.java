/*
 * Declares the Retrofit calls that report album playback start and stop and read an album's
 * listening count. Each returns an RxJava Single that emits once. The play and stop calls post
 * form fields and use raw ApiResponse, so they bind no payload type. Paths have no leading slash,
 * so Retrofit appends them to the base URL's path.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.ListenerStats;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BarragePlayerApi {
    /**
     * 上报播放开始接口
     */
    @POST("miroria-smart-wear-barrage/player/v1/play")
    @FormUrlEncoded
    Single<ApiResponse> play(
            @Field("album_id") long album_id,
            @Field("user_id") long user_id
    );

    /**
     * 上报播放停止接口
     */
    @POST("miroria-smart-wear-barrage/player/v1/stop")
    @FormUrlEncoded
    Single<ApiResponse> stop(
            @Field("album_id") long album_id,
            @Field("user_id") long user_id
    );

    // ---------------GET--------------------

    /**
     * 获取专辑收听人数
     */
    @GET("miroria-smart-wear-barrage/player/v1/get_listening_count")
    Single<ApiResponse<ListenerStats>> getListeningCount(@Query("album_id") long album_id);
}
