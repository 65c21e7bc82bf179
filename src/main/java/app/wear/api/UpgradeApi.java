/*
 * Checks for a newer version with one GET, adding a fixed cache-age: 86400 header to each request.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.VersionInfo;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface UpgradeApi {
    @Headers("cache-age:86400")
    @GET("kidos-ota/api/upgrade/check_version")
    Single<ApiResponse<VersionInfo>> checkVersion();
}
