/*
 * Declares Retrofit calls about the user and their children: base info, medal lists, parent info,
 * today's integral records, editing and listing baby profiles, and likes between users. Some
 * endpoints return ApiResponse envelopes, while parent info, the baby edits and the baby list
 * return their types directly. Each call passes the user id as a long or as a String, following
 * its own parameter type.
 */
package app.wear.api;

import app.home.model.Achievement;
import app.home.model.ActionResult;
import app.home.model.ApiResponse;
import app.home.model.BabyInfo;
import app.home.model.RewardRecordPage;
import app.home.model.UserExpInfo;
import app.home.model.VipInfo;
import app.gift.trade.FriendRankResponse.FriendListPage;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * The two medal calls differ in path and result shape: one returns a flat list, and the other
 * returns Achievement.AchievementGroup entries. getUserTodayIntegralRecord sends itemsPerPage
 * under the name count, and editBabyInfo sends xmlyUserId as user_id.
 */
public interface UserApi {
    /**
     * 获取用户基础信息
     *
     * @param userId 用户id
     */
    @GET("miroria-smart-wear/api/user/get_base_info")
    Single<ApiResponse<UserExpInfo>> getBaseInfo(@Query("user_id") long userId);

    /**
     * 获取勋章列表信息
     *
     * @param userId 用户id
     */
    @GET("miroria-smart-wear/api/achievement/get_achievement_medal_list")
    Single<ApiResponse<List<Achievement>>> getAchievementMedalList(@Query("user_id") long userId);

    /**
     * 获取带主题的勋章列表信息
     *
     * @param userId 用户id
     */
    @GET("miroria-smart-wear/api/achievement/get_achievement_medal_list_with_theme")
    Single<ApiResponse<List<Achievement.AchievementGroup>>> getAchievementMedalThemeList(@Query("user_id") long userId);


    /**
     * 获取家长信息
     */
    @GET("miroria-openapi-xxm/user/get_parent_info")
    Single<VipInfo> getParentInfo(@Query("access_token") String access_token);


    /**
     *  查询今日领取的积分记录
     */
    @GET("miroria-smart-wear/api/integral/get_user_today_receive_integral_record")
    Single<ApiResponse<RewardRecordPage>> getUserTodayIntegralRecord(@Query("user_id") long userId,
                                                                  @Query("page") int page,
                                                                  @Query("count") int itemsPerPage);

    /**
     * 编辑 宝贝信息
     */
    @FormUrlEncoded
    @POST("miroria-openapi-xxm/user/baby/edit/v2")
    Single<ActionResult> editBabyInfo(@Field("access_token") String access_token,
                                   @Field("baby_id") long babyId,
                                   @Field("user_id") String xmlyUserId,
                                   @Field("head_img_id") long headImgId,
                                   @Field("logo_pic") String logoPic,
                                   @Field("from_client") boolean fromClient);

    /**
     * Shares its endpoint with editBabyInfo but sends the nickname, gender and birth fields
     * instead of the head image fields. gender, birthYear and birthMonth are boxed Integers, and a
     * null leaves that field out of the form. For example, with all three null, only access_token,
     * user_id, nick_name, baby_id and from_client are posted.
     */
    @FormUrlEncoded
    @POST("miroria-openapi-xxm/user/baby/edit/v2")
    Single<ActionResult> editBabyProfile(@Field("access_token") String accessToken,
                                      @Field("user_id") String userId,
                                      @Field("nick_name") String nickName,
                                      @Field("baby_id") long babyId,
                                      @Field("from_client") boolean fromClient,
                                      @Field("new_gender") Integer gender,
                                      @Field("new_birth_year") Integer birthYear,
                                      @Field("new_birth_month") Integer birthMonth);

    /**
     *    给ta点赞
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/community/give_him_like")
    Single<ApiResponse> giveHimLike(@Field("user_id") String userId,
                                 @Field("for_user_id") long likeUserId);

    /**
     * 获取宝贝列表
     */
    @GET("miroria-openapi-xxm/user/baby/get_all/v2")
    Single<List<BabyInfo>> getBabyList(@Query("access_token") String access_token,
                                    @Query("user_id") String user_id);

    /**
     * 获取给我点赞的用户列表
     */
    @GET("miroria-smart-wear/api/community/get_give_like_to_me_user_list")
    Single<ApiResponse<FriendListPage>> getGiveLikeToMeUserList(@Query("user_id") String userId,
                                                             @Query("page") int page,
                                                             @Query("count") int count);
}
