package app.wear.api;

import app.home.model.ApiResponse;
import app.theme.z1.FreePlayQuota;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import io.reactivex.Single;
import lesson.progress.LastLearnedLesson;
import lesson.progress.LearningStats;
import lesson.progress.LessonListPage;
import lesson.progress.LessonProgressPage;
import lesson.progress.LessonRankPage;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewConceptApi {
    /**
     * 完成本轮，更新答题状况
     * @param rightIds 已完成的单词id列表
     * @param uuid 设备uuid
     * @param course_id 课程id
     * @param user_id 用户id
     * @return 结算信息
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/new_concept/end_round")
    Single<ApiResponse<LearnRoundData.EndData>> endRound(
            @Field("success_word_id_list") String rightIds,
            @Field("uuid") String uuid,
            @Field("lesson_id") long course_id,
            @Field("user_id") String user_id
    );

    /**
     * 这节课的学习记录
     * @param lesson_id 子课程id
     * @param user_id 用户id
     * @return 结算信息
     */
    @GET("miroria-smart-wear/api/new_concept/get_last_train_record")
    Single<ApiResponse<LearnRoundData.EndData>> getLastTrainRecord(
            @Query("lesson_id") long lesson_id,
            @Query("user_id") String user_id
    );

    /**
     * 开始下一轮或者重新开始
     * @param course_id 课程id
     * @param user_id 用户id
     * @param is_knowledge_point 是否为知识点课程
     * @return 学习列表
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/new_concept/start_round")
    Single<ApiResponse<LearnRoundData>> startRound(
            @Field("lesson_id") long course_id,
            @Field("user_id") String user_id,
            @Field("is_knowledge_point") boolean is_knowledge_point
    );

    /**
     * 进入到新概念课程模块
     * @param user_id 用户id
     * @return 包含课程分页信息、用户学习情况、最后学习的课程
     */
    @GET("miroria-smart-wear/api/new_concept/get_course_page")
    Single<ApiResponse<LessonProgressPage>> getCoursePage(
            @Query("user_id") String user_id,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * 在课程列表/课程详情里面点某个课程
     * @param user_id 用户id
     * @param course_id 课程id
     * @return 课程信息
     */
    @GET("miroria-smart-wear/api/new_concept/get_course_info")
    Single<ApiResponse<LastLearnedLesson>> getCourseInfo(
            @Query("user_id") String user_id,
            @Query("course_id") long course_id
    );

    /**
     * 获取课程列表
     * @param user_id 用户id
     * @param course_id 课程id
     * @return 子课程分页列表
     */
    @GET("miroria-smart-wear/api/new_concept/get_course_lesson_page")
    Single<ApiResponse<LessonListPage>> getCourseLessonPage(
            @Query("user_id") String user_id,
            @Query("course_id") long course_id,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * 获取学习用户信息
     * @param user_id 用户id
     * @return 包含用户的学习信息，例如星星点赞数
     */
    @GET("miroria-smart-wear/api/new_concept/get_user_data")
    Single<ApiResponse<LearningStats>> getUserData(
            @Query("user_id") String user_id
    );

    /**
     * 用户今日剩余挑战机会
     * @param user_id 用户id
     * @param lesson_id 子课程id
     * @return 包含完整做完轮数，再学一次的次数，是否还可以再学一次
     */
    @GET("miroria-smart-wear/api/new_concept/get_user_today_free_play_chance")
    Single<ApiResponse<FreePlayQuota>> getFreePlayChance(
            @Query("user_id") String user_id,
            @Query("lesson_id") long lesson_id
    );

    /**
     * 本季排行榜
     * @param count 需要的条数
     * @param page 分页页码
     * @param user_id 用户id
     * @return 包含排行榜信息和自己的排名
     */
    @GET("miroria-smart-wear/api/rank_list/get_new_concept_exp_rank_list")
    Single<ApiResponse<LessonRankPage>> getExpRankList(
            @Query("count") int count,
            @Query("page") int page,
            @Query("user_id") String user_id,
            @Query("columns") int columns,
            @Query("rows") int rows
    );

    /**
     * 今日
     */
    @GET("miroria-smart-wear/api/rank_list/get_new_concept_daily_rank_list")
    Single<ApiResponse<LessonRankPage>> getDailyRankList(
            @Query("count") int count,
            @Query("page") int page,
            @Query("user_id") String user_id,
            @Query("columns") int columns,
            @Query("rows") int rows
    );
}
