/*
 * Wraps three album heat calls as cold RxJava Singles: a GET reading an album's push status, a
 * form-encoded POST setting is_push, and a paged GET of the heat ranking.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import album.rank.AlbumRankPage;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Nothing here orders the calls; pushAlbumHeat returns a raw ApiResponse with no typed payload,
 * and paging state lives with callers.
 */
public interface HeatApi {

    /**
     * 获取专辑推送状态
     * @param album_id 专辑id
     */
    @GET("miroria-smart-wear/api/heat/get_album_push_status")
    Single<ApiResponse<Boolean>> getAlbumPushStatus(@Query("album_id") long album_id);

    /**
     * 推送专辑热度
     * @param album_id 专辑id
     * @param is_push 是否推送
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/heat/push_album_heat")
    Single<ApiResponse> pushAlbumHeat(
        @Field("album_id") long album_id,
        @Field("is_push") boolean is_push
    );

    /**
     * 获取专辑热度排行榜
     * @param count 每页数量
     * @param page 当前页数
     */
    @GET("miroria-smart-wear/api/heat/get_album_heat_rank")
    Single<ApiResponse<AlbumRankPage>> getAlbumHeatRank(@Query("count") int count, @Query("page") int page);

}
