package app.wear.api;

import app.gift.trade.FriendPage;
import app.gift.trade.FriendRankResponse;
import app.gift.trade.FriendSuggestion;
import app.home.model.ApiResponse;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All calls return cold RxJava Singles, so no request is sent until subscribed. Where user_id
 * is a boxed Long, Retrofit leaves the parameter out when it is null. Where it is a primitive long
 * (handleFriendApply, createFriendApply, getFriendApplyList), it is always sent. Paths have no
 * leading slash, so they resolve under the base URL's path. columns and rows set the cover grid
 * and travel as separate query parameters.
 */
public interface FriendApi {

    // ==================== 好友管理 ====================

    /**
     * 获取好友状态
     * @param friend_id 好友用户id
     * @param user_id 用户id
     */
    @GET("miroria-smart-wear/api/user_friend/v1/get_status")
    Single<ApiResponse<Integer>> getFriendStatus(
        @retrofit2.http.Query("friend_id") long friend_id,
        @Query("user_id") Long user_id
    );

    /**
     * 根据uid查找好友
     * @param search_uid 需要查找的好友uid
     * @param user_id 用户id
     * @param columns 封面列数
     * @param rows 封面行数
     */
    @GET("miroria-smart-wear/api/user_friend/v1/search_by_uid")
    Single<ApiResponse<FriendSuggestion>> searchFriendByUid(
        @Query("search_uid") long search_uid,
        @Query("user_id") Long user_id,
        @Query("columns") int columns,
        @Query("rows") int rows
    );

    /**
     * 删除好友
     * @param friend_id 好友用户id
     * @param user_id 用户id
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/user_friend/v1/delete")
    Single<ApiResponse> deleteFriend(
        @Field("friend_id") long friend_id,
        @Field("user_id") Long user_id
    );

    /**
     * 处理好友申请
     * @param friend_id 好友用户id
     * @param operator_type 操作类型
     * @param user_id 用户id
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/user_friend/v1/handle_apply")
    Single<ApiResponse> handleFriendApply(
        @Field("friend_id") long friend_id,
        @Field("operator_type") int operator_type,
        @Field("user_id") long user_id
    );

    /**
     * 获取好友申请列表
     * @param count 一页总数
     * @param page 页码
     * @param user_id 用户id
     */
    @GET("miroria-smart-wear/api/user_friend/v1/get_apply_list")
    Single<ApiResponse<FriendPage>> getFriendApplyList(
        @Query("count") int count,
        @Query("page") int page,
        @Query("user_id") long user_id
    );

    /**
     * 获取好友列表
     * @param count 一页总数
     * @param page 页码
     * @param user_id 用户id
     * @param hide_myself 是否隐藏本人
     * @param columns 封面列数
     * @param rows 封面行数
     */
    @GET("miroria-smart-wear/api/user_friend/v1/list")
    Single<ApiResponse<FriendRankResponse>> getFriendList(
        @Query("count") int count,
        @Query("page") int page,
        @Query("user_id") Long user_id,
        @Query("hide_myself") boolean hide_myself,
        @Query("columns") int columns,
        @Query("rows") int rows
    );

    /**
     * 创建好友申请
     * @param friend_id 好友用户id
     * @param user_id 用户id
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/user_friend/v1/create_apply")
    Single<ApiResponse<Integer>> createFriendApply(
        @Field("friend_id") long friend_id,
        @Field("user_id") long user_id
    );

}
