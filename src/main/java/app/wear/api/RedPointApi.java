/*
 * Declares the Retrofit calls that read red point state for modules and report a red point click.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.RedPointModules;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RedPointApi {

    /**
     * modules travels as a single query string, so any set of modules must be packed into it
     * before the call.
     */
    @GET("miroria-smart-wear/api/red_point/v1/get_red_point")
    Single<ApiResponse<RedPointModules>> getRedPoint(
            @Query("modules") String modules,
            @Query("user_id") long userId
    );


    /**
     * Posts id, module and user_id as form fields and returns raw ApiResponse with no payload
     * type.
     */
    @POST("miroria-smart-wear/api/red_point/v1/click_red_point")
    @FormUrlEncoded
    Single<ApiResponse> clickRedPoint(
            @Field("id") long id,
            @Field("module") String module,
            @Field("user_id") long userId
    );
}
