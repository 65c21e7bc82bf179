package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model2.AlbumPage;
import app.home.model2.IpInfo;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * getTopIps and getRandomIps return the same List<IpInfo>; random is the number of IPs to return,
 * like count in getTopIps. getIpAlbumList takes count as a long, unlike the other int counts, and
 * lists rows before columns.
 */
public interface IpWallApi {

    /**
     * 获取前N个的ip与基础信息
     * @param count 数量
     * @param age 年龄
     * @param gender 性别
     */
    @GET("miroria-openapi-xxm/ip_wall/recommend/ip/top")
    Single<ApiResponse<List<IpInfo>>> getTopIps(
            @Query("count") int count,
        @Query("age") int age,
        @Query("gender") int gender
    );

    /**
     * 根据id和分页查询专辑列表
     * @param page 当前页
     * @param count 数量
     * @param ip_id 搜索的ip的id
     * @param rows 封面行数
     * @param columns 封面列数
     */
    @GET("miroria-openapi-xxm/ip_wall/recommend/ip/album/list")
    Single<ApiResponse<AlbumPage>> getIpAlbumList(
        @Query("page") int page,
        @Query("count") long count,
        @Query("ip_id") long ip_id,
        @Query("rows") int rows,
        @Query("columns") int columns
    );

    /**
     * 获取随机的ip和基础信息
     * @param random 随机数量
     * @param age 年龄
     * @param gender 性别
     */
    @GET("miroria-openapi-xxm/ip_wall/recommend/ip/random")
    Single<ApiResponse<List<IpInfo>>> getRandomIps(
        @Query("random") int random,
        @Query("age") int age,
        @Query("gender") int gender
    );

}
