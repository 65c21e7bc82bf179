/*
 * Declares Retrofit calls for user feedback: listing questions, submitting feedback, reading
 * replied records by page and fetching customer service info. addQuestion takes a prebuilt OkHttp
 * RequestBody, so the caller serialises the JSON itself, and the fixed headers declare JSON for
 * the request and the expected reply. The customer service call takes its cache-age header from
 * its argument.
 */
package app.wear.api;

import family.feedback.FeedbackQrCode;
import family.feedback.FeedbackQuestion;
import family.feedback.FeedbackRecord;
import app.home.model.ApiResponse;
import io.reactivex.Single;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * getReplyList sends its limits argument under the name limit, and has_pic in the list call is an
 * int rather than a boolean.
 */
public interface QuestionApi {
    /**
     * 反馈问题列表
     */
    @GET("miroria-api/api/question/list")
    Single<ApiResponse<List<FeedbackQuestion>>> getQuestionList(@Query("has_pic") int hasPic,
                                                             @Query("device_type") int device_type);

    /**
     * 添加反馈
     */
    @POST("miroria-api/api/question/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Single<ApiResponse<Object>> addQuestion(@Body RequestBody body);


    /**
     * 回复的反馈记录
     */
    @GET("miroria-api/api/question/reply_list")
    Single<ApiResponse<List<FeedbackRecord>>> getReplyList(@Query("page") int page,
                                                        @Query("limit") int limits,
                                                        @Query("uid") String uid);

    /**
     * 获取客服信息
     */
    @GET("miroria-smart-wear/api/customer_service/get_customer_service_info")
    Single<ApiResponse<FeedbackQrCode>> getCustomerServiceInfo(@Header("cache-age") String seconds);

}
