package app.wear.api;

import app.home.model.ActionResult;
import app.home.model.AlbumListPage;
import app.home.model.AppConfigResponse;
import app.home.model.BaseResponse;
import app.home.model.HomeResponse;
import app.home.model.NewsListResponse;
import app.home.model.RemindResponse;
import com.miroria.wearkid.core.http.api.entity.HomeListData;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页相关 API 接口
 */
public interface HomeApi {

  /**
   * 上报设备激活信息
   *
   * @param ext 扩展信息
   * @return 上报结果
   */
  @FormUrlEncoded
  @POST("miroria-openapi-collector/reporting/device_activate")
  Single<BaseResponse> reportDeviceActivate(@Field("ext_records") String ext);

  /**
   * 分页获取专辑列表
   *
   * @param id             栏目id
   * @param pageNo         页数
   * @param pageSize       每页数量
   * @param showSystemType 系统类型
   * @param showTerminalType 终端类型
   * @param columns        封面列数
   * @param rows           封面行数
   * @param age            年龄
   * @param gender         性别
   * @param uid            用户uid
   * @param appVersion     版本信息
   * @return 分页专辑列表
   */
  @Headers("cache-age:" + 60 * 10)
  @GET("miroria-api/api/app/getChannelCardPage")
  Single<HomeListData> getChannelCardPage(
      @Query("id") String id,
      @Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize,
      @Query("showSystemType") int showSystemType,
      @Query("showTerminalType") int showTerminalType,
      @Query("columns") int columns,
      @Query("rows") int rows,
      @Query("need_graded_album") boolean needGradedAlbum,
      @Query("age") int age,
      @Query("gender") int gender,
      @Query("uid") String uid,
      @Query("app_version") String appVersion,
      @Query("need_recommend") boolean needRecommend,
      @Query("need_english_listen") Boolean needEnglishListen
  );

  /**
   * 分页获取专辑列表
   *
   * @param id             栏目id
   * @param pageNo         页数
   * @param pageSize       每页数量
   * @param showSystemType 系统类型
   * @param showTerminalType 终端类型
   * @param age            年龄
   * @param uid            用户uid
   * @param appVersion     版本信息
   * @return 分页专辑列表
   */
  @GET("miroria-api/api/app/getChannelCardPage")
  Single<HomeListData> getChannelCardPageBasic(
      @Query("id") String id,
      @Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize,
      @Query("showSystemType") int showSystemType,
      @Query("showTerminalType") int showTerminalType,
      @Query("age") int age,
      @Query("uid") String uid,
      @Query("app_version") String appVersion
  );

  /**
   * 分类专辑列表（xxm）
   *
   * @param xxmCategoryId xxm 分类 ID
   * @param payType       付费类型
   * @param page          页码
   * @param columns       封面列数
   * @param rows          封面行数
   * @param count         每页数量
   */
  @Headers("cache-age:" + 60 * 5)
  @GET("miroria-openapi-xxm/ops/query_category_albums")
  Single<AlbumListPage> queryCategoryAlbums(
      @Query("xxm_category_id") int xxmCategoryId,
      @Query("pay_type") String payType,
      @Query("page") int page,
      @Query("columns") int columns,
      @Query("rows") int rows,
      @Query("count") int count
  );

  /**
   * 获取首页栏目列表
   *
   * @param paramString    参数串
   * @param isClientReport 是否客户端上报
   * @param uid            用户uid
   * @return 栏目列表
   */
  @Headers("cache-age:" + 60 * 60)
  @GET("miroria-api/api/app/getChannelList")
  Single<AppConfigResponse> getChannelList(
      @Query("paramString") String paramString,
      @Query("is_client_report") boolean isClientReport,
      @Query("uid") String uid
  );

  /**
   * 根据栏目id获取首页banner列表
   *
   * @param channelId      栏目id
   * @param showSystemType 系统类型
   * @param showTerminalType 终端类型
   * @param uid            用户uid
   * @return banner列表
   */
  @Headers("cache-age:" + 60 * 30)
  @GET("miroria-api/api/app/getBannerList")
  Single<HomeResponse> getBannerList(
      @Query("id") String channelId,
      @Query("showSystemType") int showSystemType,
      @Query("showTerminalType") int showTerminalType,
      @Query("uid") String uid
  );

  /**
   * 查询用户的新消息数
   * @param uid 用户ID
   */
  @GET("miroria-smart-wear/api/parentBookHouse/getNewMessageCount")
  Single<RemindResponse> getNewMessageCount(@Query("uid") long uid);

  /**
   * 清除用户的新消息数
   * @param uid 用户ID
   */
  @FormUrlEncoded
  @POST("miroria-smart-wear/api/parentBookHouse/delNewMessageCount")
  Single<ActionResult> delNewMessageCount(@Field("uid") long uid);

  /**
   * 获取每日新闻详情列表
   * @param id 新闻id
   */
  @Headers({
          "cache-age:10",
          "skip-cache-key:id"
  })
  @GET("miroria-openapi-xtc/daily_news/get_daily_news_detail_list")
  Single<NewsListResponse> getDailyNewsDetailList(@Query("id") long id);

  /**
   * 获取推荐专辑列表
   *
   * @param age        年龄
   * @param count      数量
   * @param gender     性别
   * @param page       页码
   * @param columns    封面列数
   * @param rows       封面行数
   * @param userId     用户ID
   * @return 推荐专辑列表分页
   */
  @GET("miroria-api/openapi-jaltalor/xxm/get_recommend_album_page")
  Single<AlbumListPage> getRecommendAlbumPage(
          @Query("age") int age,
          @Query("count") int count,
          @Query("gender") int gender,
          @Query("page") int page,
          @Query("columns") int columns,
          @Query("rows") int rows,
          @Query("user_id") String userId
  );

}
