package app.wear.api;

import app.home.model.ActionResult;
import app.home.model.ActivityResponse;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The wire names come from the annotations, not the Java names; uid is sent as user_id. In
 * getSubjectInfo, limit is a boxed Integer and the String parameters are objects, so Retrofit
 * omits any of them passed as null. Primitive source, isVip, albumCrowd, columns and rows are
 * always sent. createPermission returns ActionResult directly rather than an ApiResponse wrapper.
 */
public interface PermissionApi {

    /**
     * 创建用户针对专辑的参与某个活动的权限
     *
     * @param uid               用户ID
     * @param albumIdentityId   专辑唯一标识
     * @param sourceId          权限来源ID
     * @param sourceType        权限来源类型
     * @param expiryTime        过期时间
     * @param activityId        活动ID
     */
    @FormUrlEncoded
    @POST("miroria-api/openapi-jaltalor/xxm/permission/create")
    Single<ActionResult> createPermission(
        @Field("user_id") long uid,
        @Field("album_identity_id") long albumIdentityId,
        @Field("source_id") long sourceId,
        @Field("source_type") int sourceType,
        @Field("expiry_time") long expiryTime,
        @Field("activity_id") long activityId
    );

    /**
     * 获取专题信息
     *
     * @param id                专题id
     * @param tags              标签
     * @param uid               用户ID
     * @param accessToken       登录的accessToken
     * @param source            设备类型
     * @param cookie            cookie
     * @param isVip             是否是vip
     * @param albumCrowd        专辑人群
     * @param limit             专辑数
     * @param columns           封面列数
     * @param rows              封面行数
     * @return 专题信息
     */
    @GET("miroria-api/api/resource/getSubject")
    Single<ActivityResponse> getSubjectInfo(
        @Query("id") String id,
        @Query("tags") String tags,
        @Query("uid") String uid,
        @Query("access_token") String accessToken,
        @Query("source") int source,
        @Query("cookie") String cookie,
        @Query("isVip") boolean isVip,
        @Query("albumCrowd") int albumCrowd,
        @Query("limit") Integer limit,
        @Query("columns") int columns,
        @Query("rows") int rows
    );

}
