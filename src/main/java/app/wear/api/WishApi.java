package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.LoadMoreInfo;
import app.wish.sign.ClockInResp;
import app.wish.sign.PoolListItem;
import app.wish.sign.WishSignInfo;
import com.miroria.wearkid.core.http.api.entity.library.wishlist.PoolLevelItem;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * These paths start with a slash, so Retrofit resolves them from the host root and drops any path
 * segment of the base URL; the other interfaces in this package do not. level_id for
 * getWishPoolAlbumList is a wish-pool level id, the kind listed by getWishPoolLevelList. Paths and
 * form field names are sent exactly as written.
 */
public interface WishApi {

    /**
     * 获取心愿池等级列表
     */
    @GET("/miroria-wear-library/api/wish/get_wish_pool_level_list")
    Single<ApiResponse<List<PoolLevelItem>>> getWishPoolLevelList();

    /**
     * 获取当前心愿打卡数据
     * @param userId 用户id
     * @param columns 封面列数
     * @param rows 封面行数
     */
    @GET("/miroria-wear-library/api/wish/get_current_wish_sign_data")
    Single<ApiResponse<WishSignInfo>> getCurrentWishSignData(
        @Query("user_id") long userId,
        @Query("columns") int columns,
        @Query("rows") int rows
    );

    /**
     * 获取心愿池中的数据
     * @param level_id 心愿池等级id
     * @param page 页数
     * @param count 每页数量
     * @param user_id 用户id
     * @param columns 封面列数
     * @param rows 封面行数
     */
    @GET("/miroria-wear-library/api/wish/get_wish_pool_album_list")
    Single<ApiResponse<LoadMoreInfo<PoolListItem>>> getWishPoolAlbumList(
        @Query("level_id") int level_id,
        @Query("page") int page,
        @Query("count") int count,
        @Query("user_id") long user_id,
        @Query("columns") int columns,
        @Query("rows") int rows
    );

    /**
     * 心愿打卡
     * @param album_id 要打卡的专辑id
     * @param user_id 用户id
     */
    @FormUrlEncoded
    @POST("/miroria-wear-library/api/wish/wish_sigin_in")
    Single<ApiResponse<ClockInResp>> signInWish(
        @Field("album_id") long album_id,
        @Field("user_id") long user_id
    );

    /**
     * 添加心愿
     * @param user_id 用户id
     * @param album_id 要添加的专辑id
     */
    @FormUrlEncoded
    @POST("/miroria-wear-library/api/wish/add_wish")
    Single<ApiResponse<Object>> addWish(
        @Field("user_id") long user_id,
        @Field("album_id") long album_id
    );

    /**
     * 获取用户达成的心愿
     * @param page 当前页数
     * @param count 每页数量
     * @param user_id 用户id
     * @param columns 封面列数
     * @param rows 封面行数
     */
    @GET("/miroria-wear-library/api/wish/get_user_achieved_wish_list")
    Single<ApiResponse<LoadMoreInfo<PoolListItem>>> getUserAchievedWishList(
        @Query("page") int page,
        @Query("count") int count,
        @Query("user_id") long user_id,
        @Query("columns") int columns,
        @Query("rows") int rows
    );

}
