/*
 * Declares one Retrofit GET that fetches a recommended feed section for a user.
 */
package app.wear.api;

import app.feed.w1.FeedSection;
import app.home.model.ApiResponse;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Java names differ from the query keys: page_type is sent as recommend_type and num as columns,
 * so only the annotation strings decide the request.
 */
public interface RecommendApi {
    /**
     * @param page_type   获取类型
     */
    @GET("miroria-api/openapi-jaltalor/xxm/get_custom_recommend_content")
    @Headers("cache-age:3600")
    Single<ApiResponse<FeedSection>> getCustomRecommendContent(
            @Query("recommend_type") int page_type,
            @Query("uid") String uid,
            @Query("rows") int rows,
            @Query("columns") int num
    );

}
