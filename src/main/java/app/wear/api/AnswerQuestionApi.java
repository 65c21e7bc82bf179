/*
 * Declares Retrofit calls for the quiz feature and the room contest. The quiz calls are linked by
 * their parameters: the theme list supplies the theme_id for the level list, and a level_id and
 * round_id then go to the free play check, startRound and endRound. The room contest calls read a
 * user's contest data, one room's data and a service notice. Every call returns a Single wrapping
 * the ApiResponse envelope.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.CompetitionInfo;
import app.home.model.CompetitionRoom;
import app.theme.z1.FreePlayQuota;
import app.theme.z1.LevelProgress;
import app.theme.z1.ThemeInfo;
import app.theme.z1.ThemeLevel;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import java.util.List;

public interface AnswerQuestionApi {

    /**
     * A fixed cache-age header of 600 is attached to every theme list request, and the call takes
     * no parameters.
     */
    @GET("miroria-smart-wear/api/standalone_answer_questions/get_theme_list")
    @Headers("cache-age:600")
    Single<ApiResponse<List<ThemeInfo>>> getThemeList();

    /**
     * rows and columns are primitive ints, so a zero is sent as 0 rather than left out; the user
     * id is a String in this interface.
     */
    @GET("miroria-smart-wear/api/standalone_answer_questions/get_level_list")
    Single<ApiResponse<List<ThemeLevel>>> getLevelList(@Query("theme_id") long themeId,
                                                    @Query("user_id") String userId,
                                                    @Query("rows") int rows,
                                                    @Query("columns") int columns);

    /**
     * round_id is a String query value, and Retrofit leaves a null query value out of the URL.
     */
    @GET("miroria-smart-wear/api/standalone_answer_questions/get_user_today_free_play_chance")
    Single<ApiResponse<FreePlayQuota>> getFreePlayChance(@Query("user_id") String userId,
                                                      @Query("level_id") long levelId,
                                                      @Query("round_id") String roundId);

    /**
     * Sent as a form POST, with the boolean written as true or false; endRound takes the same
     * user, level, round and play-order values.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/standalone_answer_questions/start_round")
    Single<ApiResponse<AnswerBean>> startRound(@Field("user_id") String userId,
                                            @Field("level_id") long levelId,
                                            @Field("round_id") String roundId,
                                            @Field("is_play_order_by_round") boolean isPlayOrderByRound);

    /**
     * Adds round_complete_status and a uuid to the values startRound sends, all as form fields in
     * one POST.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/standalone_answer_questions/end_round")
    Single<ApiResponse<LevelProgress>> endRound(@Field("user_id") String userId,
                                             @Field("level_id") long levelId,
                                             @Field("round_id") String roundId,
                                             @Field("round_complete_status") boolean roundCompleteStatus,
                                             @Field("uuid") String uuid,
                                             @Field("is_play_order_by_round") boolean isPlayOrderByRound);

    @GET("miroria-smart-wear-roompk/api/roompk/get_user_roompk_data")
    Single<ApiResponse<CompetitionUser>> getRoomPkUserData(@Query("user_id") String userId);

    /**
     * Looks up one room by its String id; a null id drops the room_id parameter.
     */
    @GET("miroria-smart-wear-roompk/api/roompk/get_room_data")
    Single<ApiResponse<CompetitionRoom>> getRoomData(@Query("room_id") String roomId);

    @GET("miroria-smart-wear/api/roompk/get_service_notice")
    Single<ApiResponse<CompetitionInfo>> getServiceNotice();
}
