package app.rule;

import android.app.Application;

import app.home.model.ApiResponse;
import app.config.x1.RuleSet;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.wear.api.ExchangeApi;

import g.a.n_2;
import g.a.w.f_2;

public class RuleRepositoryViewModel extends TimestampViewModel {

    public RuleRepositoryViewModel(Application application) {
        super(application);
    }

    /**
     * Fetches rules for requestCode and passes on only the response's data, dropping the rest of
     * the wrapper.
     */
    public n_2<RuleSet> fetchRule(String requestCode) {
        return ApiClientFactory.createService(ExchangeApi.class)
                .getRuleByCodeList(requestCode)
                .j(new f_2<ApiResponse<RuleSet>, RuleSet>() {
                    @Override
                    public RuleSet apply(ApiResponse<RuleSet> response) {
                        return response.getData();
                    }
                });
    }
}
