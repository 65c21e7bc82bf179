/*
 * Declares Retrofit calls for on-screen barrage comments tied to an album track. They read the
 * comments for a start time, list emoji and message templates, and post a new comment. The create
 * call sends the same album id, track id and start_time that the list call queries with.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.user.model.barrage.BadgeItem;
import app.user.model.barrage.BarrageData;
import app.user.model.barrage.BarrageResponse;
import app.user.model.barrage.BarrageTemplate;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface BarrageApi {

    /**
     * Two boolean flags choose whether robot and operated comments are requested; every parameter
     * is primitive, so none can be left out of the URL.
     */
    @GET("miroria-smart-wear-barrage/barrage/v1/list")
    Single<ApiResponse<BarrageResponse>> getBarrageList(
            @Query("album_id") long albumId,
            @Query("start_time") long startTime,
            @Query("track_id") long trackId,
            @Query("user_id") long userId,
            @Query("need_robot_barrage") boolean needRobotBarrage,
            @Query("need_operate_barrage") boolean needOperateBarrage
    );

    @GET("miroria-smart-wear-barrage/emoji/v1/list")
    Single<ApiResponse<List<BadgeItem>>> getEmojiList(
            @Query("user_id") long userId,
            @Query("version") int version
    );

    /**
     * Templates are requested per album and track, with no user id.
     */
    @GET("miroria-smart-wear-barrage/barrage/v1/get_template_list")
    Single<ApiResponse<List<BarrageTemplate>>> getBarrageTemplates(
            @Query("album_id") long albumId,
            @Query("track_id") long trackId
    );

    /**
     * The caller supplies the display name and avatar URL along with the text, and every value
     * goes out as a form field.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear-barrage/barrage/v2/create")
    Single<ApiResponse<BarrageData>> createBarrage(
            @Field("album_id") long albumId,
            @Field("content") String content,
            @Field("head_img_url") String headImgUrl,
            @Field("nick_name") String nickName,
            @Field("start_time") long startTime,
            @Field("track_id") long trackId,
            @Field("user_id") long userId
    );
}
