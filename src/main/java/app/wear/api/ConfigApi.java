/*
 * Declares Retrofit calls that load app-wide configuration: screen pop-ups, the boot config, the
 * activity banner list and anti-addiction info. Only the banner list is wrapped in ApiResponse;
 * the other calls return their own response types directly.
 */
package app.wear.api;

import app.home.model.AntiaddictionResponse;
import app.home.model.ApiResponse;
import app.home.model.BannerItem;
import app.home.model.PopResponse;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import com.miroria.wearkid.core.http.api.entity.Configure;

import java.util.List;

public interface ConfigApi {

    /**
     * The terminalType argument is sent as show_terminal_type and userId as uid; both type values
     * are ints, so they are always sent.
     */
    @GET("miroria-smart-wear/api/config/screen_pop")
    Single<PopResponse> getScreenPop(@Query("show_system_type") int showSystemType,
                                  @Query("show_terminal_type") int terminalType,
                                  @Query("uid") String userId);

    /**
     * 获取boot加载接口
     *
     * @param ignoreHttpCache 作为 cache-age 请求头发送
     */
    @GET("miroria-smart-wear/api/config/get_app_boot_config/2")
    Single<Configure> getAppBootConfig(@Query("boot") boolean boot,
                                    @Query("user_id") Long userId,
                                    @Query("is_vip") boolean isVip,
                                    @Header("cache-age") String ignoreHttpCache);

    /**
     * A fixed cache-age header of 1800 goes with every activity list request.
     */
    @GET("miroria-smart-wear/api/activity/get_activity_list")
    @Headers(value = "cache-age:1800")
    Single<ApiResponse<List<BannerItem>>> getActivityList();


    /**
     * babyId is sent under the name xxmBabyId, and a null String for either argument drops that
     * query value.
     */
    @GET("miroria-api/api/childrenAntiAddiction/get")
    Single<AntiaddictionResponse> getAntiAddictionInfo(@Query("xmlyUserId") String xmlyUserId,
                                                    @Query("xxmBabyId") String babyId);

}
