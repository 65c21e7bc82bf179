/*
 * Declares two Retrofit endpoints for daily sign-in, both under the v4 paths: a GET that reads a
 * user's calendar and a form POST that signs the user in.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.SignInCalendar;
import app.home.model.SignInResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SignInApi {
    @GET("kidos-smart-wear/api/signIn/get_user_sign_in_calendar/v4")
    Single<ApiResponse<SignInCalendar>> getSignInCalendar(
            @Query("user_id") String user_id);

    @FormUrlEncoded
    @POST("kidos-smart-wear/api/signIn/sign_in/v4")
    Single<ApiResponse<SignInResult>> signIn(@Field("user_id") String user_id);
}
