/*
 * Declares Retrofit calls for album content. One fetches a page of an album's tracks by page
 * number and count, and the other fetches details for several albums in one request. Each returns
 * a Single that emits the parsed body or an error.
 */
package app.wear.api;

import app.album.model.AlbumDetail;
import app.album.model.AlbumTrackPage;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface AlbumBrowseApi {


    @GET("miroria-api/openapi-jaltalor/albums/browse")
    Single<AlbumTrackPage> browseAlbum(@Query("album_id") long albumId,
                                    @Query("page") int page,
                                    @Query("count") int count,
                                    @Query("exclude_fields") String excludeFields);

    /**
     * The ids argument is a single String, so the caller joins several album ids into it before
     * calling.
     */
    @GET("miroria-api/openapi-jaltalor/albums/get_batch")
    Single<List<AlbumDetail>> getAlbumsBatch(@Query("ids") String ids,
                                          @Query("exclude_fields") String excludeFields);
}
