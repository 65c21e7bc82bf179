package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.GradedAlbumPage;
import app.home.model.LevelInfo;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Annotation values must be compile-time constants, so "cache-age:" + 60 * 60 * 24 folds to
 * "cache-age:86400", one day in seconds. listGradedAlbumByAge pages with page_no and page_size,
 * not the page/count pair used elsewhere. Its parameter order is rows before columns.
 */
public interface GradedAlbumApi {

    /**
     * 根据年龄获取分级专辑列表
     *
     * @param age             年龄
     * @param pageNo          页码
     * @param pageSize        每页数量
     * @param rows            封面行数
     * @param columns         封面列数
     * @return 分级专辑列表
     */
    @GET("miroria-openapi-xxm/graded_album/list_graded_album_by_age")
    Single<ApiResponse<GradedAlbumPage>> listGradedAlbumByAge(
        @Query("age") int age,
        @Query("page_no") int pageNo,
        @Query("page_size") int pageSize,
        @Query("rows") int rows,
        @Query("columns") int columns
    );

    /**
     * 查询专辑附加信息
     *
     * <p>缓存时间：60*60*24秒</p>
     *
     * @param albumId         专辑 ID
     * @param category        分类
     * @param sourceId        来源 ID
     * @param isWatch         是否观看
     * @return 专辑附加信息
     */
    @Headers("cache-age:" + 60 * 60 * 24)
    @GET("miroria-openapi-xxm/graded_album/query_album_addition_info")
    Single<ApiResponse<LevelInfo>> queryAlbumAdditionInfo(
        @Query("album_id") long albumId,
        @Query("category") int category,
        @Query("source_id") long sourceId,
        @Query("is_watch") boolean isWatch
    );

}
