/*
 * Declares Retrofit endpoints for skins: list the themes and the skins in a theme, read the skin
 * in use and the skin card count, and apply a skin.
 */
package app.wear.api;

import java.util.List;

import app.home.model.ApiResponse;
import app.skin.y1.SkinCard;
import app.skin.y1.SkinGroup;
import app.skin.y1.SkinItem;
import app.skin.y1.SkinPackageInfo;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SkinApi {
    /**
     * Form POST; use_skin_card is sent as true or false along with the skin id and the numeric
     * user id.
     */
    @FormUrlEncoded
    @POST("kidos-smart-wear/api/skin/use_skin")
    Single<ApiResponse> useSkin(@Field("skin_id") long skin_id, @Field("user_id") long user_id, @Field("use_skin_card") boolean useSkinCard);

    @GET("kidos-smart-wear/api/skin/get_skin_card_count")
    Single<ApiResponse<SkinCard>> getSkinCardCount(@Query("user_id") long user_id);

    /**
     * getInuseSkin, getSkinListByTheme and getSkinTheme all send is_middle as a true or false
     * query value.
     */
    @GET("kidos-smart-wear/api/skin/get_inuse_skin")
    Single<ApiResponse<SkinPackageInfo>> getInuseSkin(@Query("user_id") long user_id, @Query("is_middle") boolean isMiddle);

    @GET("kidos-smart-wear/api/skin/get_skin_list_by_theme")
    Single<ApiResponse<List<SkinItem>>> getSkinListByTheme(@Query("theme_id") long theme_id, @Query("user_id") long user_id, @Query("is_middle") boolean isMiddle);

    @GET("kidos-smart-wear/api/skin/get_skin_theme")
    Single<ApiResponse<List<SkinGroup>>> getSkinTheme(@Query("is_middle") boolean isMiddle);
}
