package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.PlaybackRecord;
import app.theme.z1.FreePlayQuota;
import study.medal.MedalChapterItem;
import study.medal.MedalReward;
import study.medal.QuizResult;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * A round runs start then end. startRound returns a QuizResult. endRound reports the wrong and
 * right answer counts together with uuid, the play-record id, and the same chapter and dynasty
 * ids. user_id is a boxed Long everywhere except getUserTodayFreePlayChance, so the boxed ones are
 * left out of the request when null. A null uuid is likewise omitted.
 */
public interface HistoryApi {

    /**
     * 获取朝代列表
     * @param user_id 用户id
     */
    @GET("miroria-smart-wear/api/history/get_dynasty_list")
    Single<ApiResponse<List<MedalChapterItem>>> getDynastyList(@Query("user_id") Long user_id);

    /**
     * 获取章节列表
     * @param dynasty_id 朝代id
     * @param user_id 用户id
     */
    @GET("miroria-smart-wear/api/history/get_chapter_list")
    Single<ApiResponse<List<PlaybackRecord>>> getChapterList(
        @Query("dynasty_id") long dynasty_id,
        @Query("user_id") Long user_id
    );

    /**
     * 获取用户今日免费游玩次数
     * @param chapter_id 章节id
     * @param dynasty_id 朝代id
     * @param user_id 用户id
     */
    @GET("miroria-smart-wear/api/history/get_user_today_free_play_chance")
    Single<ApiResponse<FreePlayQuota>> getUserTodayFreePlayChance(
        @Query("chapter_id") long chapter_id,
        @Query("dynasty_id") long dynasty_id,
        @Query("user_id") long user_id
    );

    /**
     * 开始游玩
     * @param chapter_id 当前答题的章节id
     * @param dynasty_id 当前答题的朝代id
     * @param user_id 用户id
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/history/start_round")
    Single<ApiResponse<QuizResult>> startRound(
        @Field("chapter_id") long chapter_id,
        @Field("dynasty_id") long dynasty_id,
        @Field("user_id") Long user_id
    );

    /**
     * 结束游玩
     * @param chapter_id 章节id
     * @param dynasty_id 朝代id
     * @param fail_count 答错题目总数
     * @param success_count 答对题目总数
     * @param user_id 用户id
     * @param uuid 游玩记录id
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/history/end_round")
    Single<ApiResponse<MedalReward>> endRound(
        @Field("chapter_id") long chapter_id,
        @Field("dynasty_id") long dynasty_id,
        @Field("fail_count") int fail_count,
        @Field("success_count") int success_count,
        @Field("user_id") Long user_id,
        @Field("uuid") String uuid
    );

}
