package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.IntegralInfo;
import app.home.model.RankListResponse;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 排行榜相关 API 接口
 */
public interface RankApi {

  /**
   * 获取用户积分信息
   *
   * @param uid     用户uid
   */
  @GET("miroria-smart-wear/api/integral/getUserIntegral")
  Single<IntegralInfo> getUserIntegral(@Query("userId") String uid);

  /**
   * 获取全局经验值排行榜
   *
   * @param userId  用户id
   * @param page    页码
   * @param count   每页数量
   * @param columns 封面列数
   * @param rows    封面行数
   * @return 排行榜列表
   */
  @GET("miroria-smart-wear/api/rank_list/get_global_exp_rank_list")
  Single<ApiResponse<RankListResponse>> getGlobalExpRankList(
      @Query("user_id") String userId,
      @Query("page") int page,
      @Query("count") int count,
      @Query("columns") int columns,
      @Query("rows") int rows
  );

}
