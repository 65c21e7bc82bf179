/*
 * Fetches a rule set by request code and unwraps it from the response envelope.
 */
package app.rule;

import android.app.Application;

import app.home.model.ApiResponse;
import app.config.x1.RuleSet;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.wear.api.ExchangeApi;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class RuleRepositoryViewModel extends TimestampViewModel {

    public RuleRepositoryViewModel(Application application) {
        super(application);
    }

    /**
     * No schedulers are applied here, so the caller picks the threads. A null data field makes
     * RxJava's map emit a NullPointerException error instead of a value.
     */
    public Single<RuleSet> fetchRule(String requestCode) {
        return ApiClientFactory.createService(ExchangeApi.class)
                .getRuleByCodeList(requestCode)
                .map(new Function<ApiResponse<RuleSet>, RuleSet>() {
                    @Override
                    public RuleSet apply(ApiResponse<RuleSet> response) {
                        return response.getData();
                    }
                });
    }
}
