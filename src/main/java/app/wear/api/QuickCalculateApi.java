/*
 * Declares the Retrofit calls for quick calculation rounds: list levels, read the user's level for
 * a grade, start a round for a level, end it with timing and counts, and read the season rank
 * list. Each returns a Single wrapping ApiResponse. startRound returns LearnRoundData and endRound
 * returns its EndData.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import io.reactivex.Single;
import lesson.progress.AdaptLevelStats;
import lesson.progress.LessonRankPage;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * The grade parameter goes out under the query key age, so the name on the wire differs from the
 * Java name. endRound posts duration, fail and success counts, uuid, level id and user id as form
 * fields.
 */
public interface QuickCalculateApi {
    /**
     * 历史等级
     * @return 等级列表
     */
    @GET("miroria-smart-wear/api/quick_calculate/get_level_list")
    @Headers("cache-age:86400")
    Single<ApiResponse<List<CalcLevel>>> getLevelList();

    /**
     * 获取用户当前年级的等级
     * @param user_id 用户id
     * @param grade 用户当前年级
     * @return 年级等级
     */
    @GET("miroria-smart-wear/api/quick_calculate/get_user_data")
    Single<ApiResponse<AdaptLevelStats>> getUserData(
            @Query("user_id") String user_id,
            @Query("age") int grade
    );

    /**
     * 点了退出领取奖励
     * @param successCount 成功次数
     * @param failCount 错误次数
     * @param userId 用户id
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/quick_calculate/end_round")
    Single<ApiResponse<LearnRoundData.EndData>> endRound(
            @Field("duration") long duration,
            @Field("fail_count") int failCount,
            @Field("success_count") int successCount,
            @Field("uuid") String uuid,
            @Field("level_id") long levelId,
            @Field("user_id") String userId
    );

    /**
     * 开始下一轮
     * @param level_id 年级id
     * @param user_id 用户id
     * @return 学习列表
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/quick_calculate/start_round")
    Single<ApiResponse<LearnRoundData>> startRound(
            @Field("level_id") long level_id,
            @Field("user_id") String user_id
    );

    /**
     * 本季排行榜
     * @param count 需要的条数
     * @param page 分页页码
     * @param user_id 用户id
     * @return 包含排行榜信息和自己的排名
     */
    @GET("miroria-smart-wear/api/rank_list/get_quick_calculate_rank_list")
    Single<ApiResponse<LessonRankPage>> getRankList(
            @Query("count") int count,
            @Query("page") int page,
            @Query("user_id") String user_id,
            @Query("columns") int columns,
            @Query("rows") int rows
    );
}
