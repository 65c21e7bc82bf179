/*
 * Declares Retrofit endpoints for safety-education lessons: overall and daily rank lists, the free
 * play quota, round start and end, user stats and a lesson page. Every response is wrapped in
 * ApiResponse with a typed payload.
 */
package app.wear.api;

import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.home.model.ApiResponse;
import app.home.model.TrackPage;
import app.theme.z1.FreePlayQuota;
import lesson.progress.LearningStats;
import lesson.progress.LessonRankPage;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SafetyEducationApi {

    /**
     * The Java parameter count2 fills the rows query value, and count is a separate parameter.
     */
    @GET("kidos-smart-wear/api/rank_list/get_safety_education_rank_list")
    Single<ApiResponse<LessonRankPage>> getSafetyRankList(
            @Query("count") int count,
            @Query("page") int pageNo,
            @Query("user_id") String userId,
            @Query("columns") int columns,
            @Query("rows") int count2);

    /**
     * user_id is sent as a string, while lesson_id is a long.
     */
    @GET("kidos-smart-wear/api/safety_education/get_user_today_free_play_chance")
    Single<ApiResponse<FreePlayQuota>> getTodayFreePlayChance(
            @Query("user_id") String uid,
            @Query("lesson_id") long lessonId);

    /**
     * success_question_id_list is a single form value, so several question ids must be joined into
     * one string by the caller.
     */
    @FormUrlEncoded
    @POST("kidos-smart-wear/api/safety_education/end_round")
    Single<ApiResponse<LearnRoundData.EndData>> endRound(
            @Field("success_question_id_list") String questionIds,
            @Field("uuid") String uuid,
            @Field("lesson_id") long lessonId,
            @Field("user_id") String userId);

    /**
     * startRound sends only lesson_id and user_id, whereas endRound also sends the uuid and the
     * question id list.
     */
    @FormUrlEncoded
    @POST("kidos-smart-wear/api/safety_education/start_round")
    Single<ApiResponse<LearnRoundData>> startRound(
            @Field("lesson_id") long lessonId,
            @Field("user_id") String userId);

    @GET("kidos-smart-wear/api/safety_education/get_user_data")
    Single<ApiResponse<LearningStats>> getUserData(@Query("user_id") String userId);

    /**
     * Takes the same parameters and payload type as getSafetyRankList, but calls the daily list.
     */
    @GET("kidos-smart-wear/api/rank_list/get_safety_education_daily_rank_list")
    Single<ApiResponse<LessonRankPage>> getDailyRankList(
            @Query("count") int count,
            @Query("page") int page,
            @Query("user_id") String userId,
            @Query("columns") int columns,
            @Query("rows") int rows);

    @GET("kidos-smart-wear/api/safety_education/get_lesson_page_by_user")
    Single<ApiResponse<TrackPage>> getLessonPageByUser(
            @Query("user_id") String userId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("columns") int columns,
            @Query("rows") int rows);
}
