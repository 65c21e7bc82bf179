/*
 * Declares Retrofit calls for search: the popular keyword list and a paged album search. The
 * keyword call carries a fixed cache-age header of 86400. The album search sends the text q with
 * page, count, baby, column and row values, all primitives except the token and the text.
 */
package app.wear.api;

import app.home.model.AlbumPageResult;
import app.album.model.LinkResponse;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * 获取搜索页面人气关键词
     */
    @GET("miroria-smart-wear/api/content/get_hot_search_rank")
    @Headers(value = "cache-age:86400")
    Single<LinkResponse> getHotSearchRank(@Query("type") String type);

    /**
     * 搜索专辑
     */
    @GET("miroria-openapi-xxm/search/albums")
    Single<AlbumPageResult> searchAlbums(@Query("access_token") String access_token,
                                      @Query("q") String q,
                                      @Query("page") int page,
                                      @Query("count") int count,
                                      @Query("baby_id") long baby_id,
                                      @Query("columns") int columns,
                                      @Query("rows") int rows);
}
