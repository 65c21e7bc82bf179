/*
 * Fetches exchange rules for a list of codes with one GET, adding a fixed cache-age: 3600 header
 * to every request.
 */
package app.wear.api;

import app.config.x1.RuleSet;
import app.home.model.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ExchangeApi {
    @Headers("cache-age:3600")
    @GET("kidos-smart-wear/api/exchange/get_rule_by_code_list")
    Single<ApiResponse<RuleSet>> getRuleByCodeList(@Query("code_list") String codeList);
}
