package app.wear.api;

import app.home.model.ApiResponse;
import family.clockin.DailyTask;
import family.clockin.FamilyRank;
import family.clockin.FamilyTask;
import family.clockin.WeeklyTasks;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 *    任务类API
 *    包含家庭任务，日常任务，周任务，冲榜等;
 */
public interface TaskApi {

    /**
     *   获取家庭任务
     */
    @GET("miroria-smart-wear/api/family_task/get_today_task_list")
    Single<ApiResponse<List<FamilyTask>>> getTodayTaskList(@Query("user_id") long userId);

    /***
     * 更新[家庭]任务状态
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/family_task/update_task_status")
    Single<ApiResponse> updateTaskStatus(@Field("task_id") long taskId,
                                      @Field("task_status") int taskStatus,
                                      @Field("user_id") long userId);

    /**
     *  获取[日常]任务列表
     */
    @GET("miroria-smart-wear/api/daily_task/get_task_list/5")
    Single<ApiResponse<List<DailyTask>>> getDailyTaskList(@Query("user_id") long userId);

    /**
     *   领取今日[日常]任务奖励
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/daily_task/receive_daily_award")
    Single<ApiResponse<Integer>> receiveDailyAward(@Field("user_id") long userId);

    /**
     * 完成[日常]任务点击
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/daily_task/complete_click_task")
    Single<ApiResponse<Integer>> completeClickTask(@Field("task_type") String task_type,
                                                @Field("user_id") String user_id);


    //-----------------------------------------------------【周】-----------------------------------------------------
    /**
     * 获取[周]任务列表
     */
    @GET("miroria-smart-wear/api/weekly_task/get_task_list")
    Single<ApiResponse<WeeklyTasks>> getWeeklyTaskList(@Query("user_id") Long userId);

    /**
     * 领取[周]任务奖励
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/weekly_task/receive_task_award")
    Single<ApiResponse<Object>> receiveWeeklyTaskAward(@Field("user_id") Long userId,
                                            @Field("task_id") long taskId);

    /**
     *  获取[周]好友冲榜列表
     */
    @GET("miroria-smart-wear/api/rank_list/get_weekly_vip_listen_time_friend_rank_list")
    Single<ApiResponse<FamilyRank>> getWeeklyFriendRankList(@Query("count") int count,
                                                         @Query("page") int page,
                                                         @Query("user_id") Long userId,
                                                         @Query("columns") int columns,
                                                         @Query("rows") int rows);

    /**
     * 获取一周的冲榜列表
     */
    @GET("miroria-smart-wear/api/rank_list/get_weekly_vip_listen_time_rank_list")
    Single<ApiResponse<FamilyRank>> getWeeklyVipListenRankList(@Query("count") int count,
                                                            @Query("page") int page,
                                                            @Query("user_id") Long userId,
                                                            @Query("columns") int columns,
                                                            @Query("rows") int rows);

}
