/*
 * Declares one cached GET that fetches the learn corner configuration as a list, with
 * need_safety_education sent as a query flag.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import lesson.progress.LessonSummary;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import java.util.List;

/**
 * The cache-age header value is a compile-time constant: 60 * 30 gives 1800.
 */
public interface LearnCornerApi {

    /**
     * 获取学习角配置
     * @param needSafetyEducation 是否需要安全教育
     * @return 配置列表
     */
    @GET("miroria-smart-wear/api/learn_corner/get_learn_corner_config")
    @Headers("cache-age:" + 60 * 30)
    Single<ApiResponse<List<LessonSummary>>> getLearnCornerConfig(
        @Query("need_safety_education") boolean needSafetyEducation
    );

}
