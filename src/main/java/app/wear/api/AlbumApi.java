/*
 * Declares Retrofit endpoints for album subscriptions, track lists, play info and play history,
 * which ApiClientFactory.createService turns into a proxy running on the shared client. Each
 * method returns an RxJava Single that performs the request on subscription and emits one parsed
 * body or an error. @Query values go into the URL, while @FormUrlEncoded methods send their @Field
 * values as a form body. Depending on the endpoint, the access token travels either way.
 */
package app.wear.api;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.home.model.ActionResult;
import app.home.model.ActivityResponse;
import app.home.model.AlbumListResponse;
import app.home.model.AlbumPage;
import app.home.model.SubscribedAlbumPage;
import app.home.model.ApiResponse;
import app.home.model.PageResult;
import app.home.model.PlayHistoryPage;
import app.home.model.PlayInfo;
import app.home.model.SubscribeState;
import app.home.model.TrackPlayInfo;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AlbumApi {

    /**
     * The numeric parameters are primitives, so all of them always appear in the URL; only a null
     * token would be left out.
     */
    @GET("kidos-openapi-xxm/subscribe/get_albums")
    Single<SubscribedAlbumPage> getSubscribedAlbums(@Query("access_token") String token,
                                                   @Query("baby_id") long babyId,
                                                   @Query("page") int page,
                                                   @Query("count") int count,
                                                   @Query("columns") int columns,
                                                   @Query("rows") int rows);

    /**
     * Form POST that removes an album subscription; addSubscribe sends the same three fields to
     * the add endpoint.
     */
    @POST("kidos-openapi-xxm/subscribe/delete")
    @FormUrlEncoded
    Single<ActionResult> deleteSubscribe(@Field("access_token") String token,
                                                 @Field("baby_id") long babyId,
                                                 @Field("album_id") long albumId);

    /**
     * Sends the same three values as the subscribe calls, but as query parameters on a GET.
     */
    @GET("kidos-openapi-xxm/subscribe/is_subscribe")
    Single<SubscribeState> isSubscribed(@Query("access_token") String token,
                                                @Query("baby_id") long babyId,
                                                @Query("album_id") long albumId);

    /**
     * Sends no access token; the caller supplies both album_id and album_uid, and a null sort is
     * left out of the URL.
     */
    @GET("kidos-openapi-xxm/ops/query_tracks")
    Single<PageResult> queryTracks(@Query("album_id") long albumId,
                                           @Query("album_uid") long albumUid,
                                           @Query("track_quality_level") int qualityLevel,
                                           @Query("page") int pageNo,
                                           @Query("count") int pageSize,
                                           @Query("sort") String sort,
                                           @Query("current_uid") long uid,
                                           @Query("record_id") long recordId);

    /**
     * ids is a single query value, so several album ids must be joined into one string before the
     * call; Retrofit URL-encodes it.
     */
    @GET("kidos-openapi-xxm/albums/get_batch")
    Single<List<AlbumInfo>> getAlbumsBatch(@Query("access_token") String token,
                                                   @Query("ids") String ids,
                                                   @Query("baby_id") long babyId,
                                                   @Query("columns") int columns,
                                                   @Query("rows") int rows);

    /**
     * start_at, end_at, duration and break_second are sent as plain long numbers exactly as the
     * caller passes them.
     */
    @POST("kidos-openapi-xxm/play_history/upload")
    @FormUrlEncoded
    Single<ActionResult> uploadPlayHistory(@Field("baby_id") long babyId,
                                                   @Field("album_id") long albumId,
                                                   @Field("track_id") long trackId,
                                                   @Field("start_at") long startTs,
                                                   @Field("end_at") long endTs,
                                                   @Field("duration") long duration,
                                                   @Field("break_second") long breakSecond,
                                                   @Field("access_token") String accessToken);


    /**
     * Retrofit adds the fixed header cache-age: 300 to every request of this method; uid is a
     * string here, unlike the numeric ids of the other endpoints.
     */
    @Headers("cache-age:300")
    @GET("kidos-api/api/resource/getSubject")
    Single<ActivityResponse> getSubject(@Query("id") String id,
                                                @Query("tags") String tags,
                                                @Query("uid") String uid,
                                                @Query("source") int source,
                                                @Query("columns") int columns,
                                                @Query("rows") int rows,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);

    /**
     * The result is the raw ApiResponse type, so no payload type is given to Gson.
     */
    @POST("kidos-openapi-xxm/play_history/delete")
    @FormUrlEncoded
    Single<ApiResponse> deletePlayHistory(@Field("baby_id") long babyId,
                                                  @Field("track_id") long trackId,
                                                  @Field("album_id") long albumId,
                                                  @Field("delete_at") long deleteTs,
                                                  @Field("access_token") String accessToken);

    /**
     * filterTrackId is a boxed Long so that it can be null, and in that case Retrofit leaves
     * track_id out of the query.
     */
    @GET("kidos-watch/api/content/get_english_listening_list")
    Single<ApiResponse<AlbumPage>> getEnglishListeningList(@Query("page") int pageNo,
                                                                   @Query("count") int pageSize,
                                                                   @Query("track_id") Long filterTrackId);

    /**
     * Album play check before the track pages are loaded (play page, non-special albums).
     */
    @GET("kidos-watch/api/content/get_track_list")
    Single<ApiResponse> getTrackList(@Query("album_id") long albumId,
                                     @Query("uid") String uid,
                                     @Query("device_id") String deviceId,
                                     @Query("check") boolean check);

    @POST("kidos-openapi-xxm/subscribe/add")
    @FormUrlEncoded
    Single<ActionResult> addSubscribe(@Field("access_token") String token,
                                              @Field("baby_id") long babyId,
                                              @Field("album_id") long albumId);

    /**
     * timeStamp is inserted into the URL path, and newBaseUrl is sent as a request header of the
     * same name, which is omitted when it is null.
     */
    @GET("kidos-openapi-xxm/v2/get_xxm_play_info/{timeStamp}")
    Single<TrackPlayInfo> getPlayInfo(@Path("timeStamp") String timeStamp,
                                        @Header("newBaseUrl") String newBaseUrl,
                                        @Query("track_id") long trackId,
                                        @Query("track_quality_level") int qualityLevel,
                                        @Query("access_token") String token,
                                        @Query("device") String device,
                                        @Query("album_id") long albumId);

    /**
     * Takes the same token, track, quality and device values as getPlayInfo, but with no path
     * segment or header.
     */
    @GET("kidos-openapi-xxm/get_xxm_simple_info")
    Single<PlayInfo> getSimpleInfo(
            @Query("access_token") String token,
            @Query("album_id") long albumId,
            @Query("track_id") long trackId,
            @Query("track_quality_level") int qualityLevel,
            @Query("device") String device);

    /**
     * Paging here uses the pageNo and pageSize names with a numeric uid, not the page and count
     * pairs of the openapi endpoints.
     */
    @GET("kidos-smart-wear/api/parentBookHouse/pageList")
    Single<AlbumListResponse> getParentBookHousePage(
            @Query("uid") long uid,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * Uses the same page and count paging as getSubscribedAlbums, keyed by baby_id.
     */
    @GET("kidos-openapi-xxm/play_history/get_by_baby_id")
    Single<PlayHistoryPage> getPlayHistoryByBabyId(@Query("access_token") String token,
                                                            @Query("baby_id") long babyId,
                                                            @Query("page") int page,
                                                            @Query("count") int count);

}
