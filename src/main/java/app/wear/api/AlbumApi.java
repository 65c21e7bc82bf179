package app.wear.api;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.home.model.ActionResult;
import app.home.model.ActivityResponse;
import app.home.model.AlbumListResponse;
import app.home.model.AlbumPage;
import app.home.model.AlbumPage2;
import app.home.model.ApiResponse;
import app.home.model.PageResult;
import app.home.model.PlayHistoryPage;
import app.home.model.PlayInfo;
import app.home.model.SubscribeState;
import app.home.model.TrackPlayInfo;

import g.a.n_2;

import java.util.List;

import p.l0.c_2;
import p.l0.e_2;
import p.l0.f_2;
import p.l0.i_2;
import p.l0.j_2;
import p.l0.m_2;
import p.l0.q;
import p.l0.r;

/**
 * Every path is relative, with no leading slash, and resolves under the base URL built in
 * ApiClientFactory, which must end in "/".
 */
public interface AlbumApi {

    @f_2("kidos-openapi-xxm/subscribe/get_albums")
    n_2<AlbumPage2> getSubscribedAlbums(@r("access_token") String token,
                                                   @r("baby_id") long babyId,
                                                   @r("page") int page,
                                                   @r("count") int count,
                                                   @r("columns") int columns,
                                                   @r("rows") int rows);

    /**
     * The order token, babyId, albumId matches addSubscribe and isSubscribed; keep them aligned.
     */
    @m_2("kidos-openapi-xxm/subscribe/delete")
    @e_2
    n_2<ActionResult> deleteSubscribe(@c_2("access_token") String token,
                                                 @c_2("baby_id") long babyId,
                                                 @c_2("album_id") long albumId);

    @f_2("kidos-openapi-xxm/subscribe/is_subscribe")
    n_2<SubscribeState> isSubscribed(@r("access_token") String token,
                                                @r("baby_id") long babyId,
                                                @r("album_id") long albumId);

    /**
     * albumId and albumUid are both long and adjacent, as are uid and recordId, so swapped
     * arguments still compile. No access token is sent.
     */
    @f_2("kidos-openapi-xxm/ops/query_tracks")
    n_2<PageResult> queryTracks(@r("album_id") long albumId,
                                           @r("album_uid") long albumUid,
                                           @r("track_quality_level") int qualityLevel,
                                           @r("page") int pageNo,
                                           @r("count") int pageSize,
                                           @r("sort") String sort,
                                           @r("current_uid") long uid,
                                           @r("record_id") long recordId);

    /**
     * ids is a single String, unlike the long album ids elsewhere.
     */
    @f_2("kidos-openapi-xxm/albums/get_batch")
    n_2<List<AlbumInfo>> getAlbumsBatch(@r("access_token") String token,
                                                   @r("ids") String ids,
                                                   @r("baby_id") long babyId,
                                                   @r("columns") int columns,
                                                   @r("rows") int rows);

    /**
     * Five long values in a row; mixing up startTs, endTs, duration or breakSecond compiles
     * silently. The token comes last here, not first.
     */
    @m_2("kidos-openapi-xxm/play_history/upload")
    @e_2
    n_2<ActionResult> uploadPlayHistory(@c_2("baby_id") long babyId,
                                                   @c_2("album_id") long albumId,
                                                   @c_2("track_id") long trackId,
                                                   @c_2("start_at") long startTs,
                                                   @c_2("end_at") long endTs,
                                                   @c_2("duration") long duration,
                                                   @c_2("break_second") long breakSecond,
                                                   @c_2("access_token") String accessToken);


    /**
     * "cache-age:300" is the only such value in this interface; ExchangeApi uses 3600 and
     * UpgradeApi 86400.
     */
    @j_2("cache-age:300")
    @f_2("kidos-api/api/resource/getSubject")
    n_2<ActivityResponse> getSubject(@r("id") String id,
                                                @r("tags") String tags,
                                                @r("uid") String uid,
                                                @r("source") int source,
                                                @r("columns") int columns,
                                                @r("rows") int rows,
                                                @r("pageNo") int pageNo,
                                                @r("pageSize") int pageSize);

    /**
     * trackId comes before albumId here, the reverse of uploadPlayHistory; both are long, so a
     * swap compiles.
     */
    @m_2("kidos-openapi-xxm/play_history/delete")
    @e_2
    n_2<ApiResponse> deletePlayHistory(@c_2("baby_id") long babyId,
                                                  @c_2("track_id") long trackId,
                                                  @c_2("album_id") long albumId,
                                                  @c_2("delete_at") long deleteTs,
                                                  @c_2("access_token") String accessToken);

    /**
     * filterTrackId is a boxed Long, the only nullable id in this interface.
     */
    @f_2("kidos-watch/api/content/get_english_listening_list")
    n_2<ApiResponse<AlbumPage>> getEnglishListeningList(@r("page") int pageNo,
                                                                   @r("count") int pageSize,
                                                                   @r("track_id") Long filterTrackId);

    @m_2("kidos-openapi-xxm/subscribe/add")
    @e_2
    n_2<ActionResult> addSubscribe(@c_2("access_token") String token,
                                              @c_2("baby_id") long babyId,
                                              @c_2("album_id") long albumId);

    /**
     * Keep the "timeStamp" parameter name and the {timeStamp} placeholder identical, since
     * renaming only one puts them out of step.
     */
    @f_2("kidos-openapi-xxm/v2/get_xxm_play_info/{timeStamp}")
    n_2<TrackPlayInfo> getPlayInfo(@q("timeStamp") String timeStamp,
                                        @i_2("newBaseUrl") String newBaseUrl,
                                        @r("track_id") long trackId,
                                        @r("track_quality_level") int qualityLevel,
                                        @r("access_token") String token,
                                        @r("device") String device,
                                        @r("album_id") long albumId);

    @f_2("kidos-openapi-xxm/get_xxm_simple_info")
    n_2<PlayInfo> getSimpleInfo(
            @r("access_token") String token,
            @r("album_id") long albumId,
            @r("track_id") long trackId,
            @r("track_quality_level") int qualityLevel,
            @r("device") String device);

    /**
     * uid is a long here but a String in getSubject.
     */
    @f_2("kidos-smart-wear/api/parentBookHouse/pageList")
    n_2<AlbumListResponse> getParentBookHousePage(
            @r("uid") long uid,
            @r("pageNo") int pageNo,
            @r("pageSize") int pageSize
    );

    @f_2("kidos-openapi-xxm/play_history/get_by_baby_id")
    n_2<PlayHistoryPage> getPlayHistoryByBabyId(@r("access_token") String token,
                                                            @r("baby_id") long babyId,
                                                            @r("page") int page,
                                                            @r("count") int count);

}
