package app.integral.viewmodel;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserManager;
import app.config.ConfigureUtils;
import app.home.model.ApiResponse;
import app.home.model.ExchangeTrackStatus;
import app.home.model.IntegralRules;
import app.home.model.UserExpInfo;
import app.home.model.UserIntegral;
import app.home.model.UserIntegralResponse;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.wear.api.ExchangeApi2;
import app.wear.api.RankApi;
import d.o.p_2;
import g.a.n_2;
import g.a.u.b;
import g.a.w.e_2;
import g.a.w.f_2;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;

/**
 * Both load paths and the exchange call report into these Resource holders; every failure path
 * reports an error with an empty message rather than leaving them unset.
 */
public class IntegralViewModel extends ScrollThresholdController {
    public final p_2<Resource<UserExpInfo>> ruleData = new p_2<>();
    public final p_2<Resource<UserIntegral>> integralData = new p_2<>();
    public final p_2<Resource<IntegralRules>> exchangeRuleData = new p_2<>();
    public final p_2<Resource<IntegralRules.ExchangeRatio>> exchangeRatioData = new p_2<>();
    public final p_2<Resource<Integer>> exchangeResultData = new p_2<>();
    public final p_2<Resource<ExchangeTrackStatus>> accountData = new p_2<>();
    public final p_2<Resource<Integer>> countData = new p_2<>();

    public IntegralViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    public void loadAccount() {
        // When logged out, no request is made and accountData gets an error with an empty message.
        if (!UserManager.getInstance().isLogin()) {
            this.accountData.i(Resource.error(""));
            return;
        }
        // Here the uid is parsed to a long, while getUserInfo's uid goes to RankApi unparsed.
        this.compositeDisposable.c(ApiClientFactory.createService(ExchangeApi2.class).getExchangeTrackStatus(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid)).j(new f_2() {
            @Override
            public Object apply(Object o) {
                return (ExchangeTrackStatus) ((ApiResponse) o).getData();
            }
        }).b(new IoMainTransformer()).n(new e_2() {
            @Override
            public void accept(Object o) {
                ExchangeTrackStatus exchangeTrackStatus = (ExchangeTrackStatus) o;
                IntegralViewModel.this.accountData.i(Resource.success(exchangeTrackStatus));
            }
        }, new e_2() {
            @Override
            public void accept(Object o) {
                TimestampViewModel.logThrowable((Throwable) o);
                IntegralViewModel.this.accountData.i(Resource.error(""));
            }
        }));
    }

    /**
     * False when nothing has been reported yet, as well as after success or error.
     */
    public boolean isLoading() {
        Resource resource = this.exchangeResultData.d();
        return resource != null && resource.status == Resource.Status.LOADING;
    }

    /**
     * The returned handle is not added to compositeDisposable, so the caller owns it. Success
     * always reports 0, whatever the response body holds.
     */
    public final b subscribeExchange(n_2<ApiResponse> observable) {
        return observable.b(new IoMainTransformer()).e(new e_2() {
            @Override
            public void accept(Object o) {
                // Sets LOADING, which isLoading() reads.
                IntegralViewModel.this.exchangeResultData.i(Resource.loading());
            }
        }).n(new e_2() {
            @Override
            public void accept(Object o) {
                IntegralViewModel.this.exchangeResultData.i(Resource.success(0));
            }
        }, new e_2() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                TimestampViewModel.logThrowable(throwable);
                // Only an ApiException carries a message; any other failure reports an empty one.
                String errorMsg = throwable instanceof ApiException ? ((ApiException) throwable).getErrorMsg() : "";
                IntegralViewModel.this.exchangeResultData.i(Resource.error(errorMsg));
            }
        });
    }

    public void loadIntegral() {
        // When logged out, a zero integral is reported as success, not as an error.
        if (!UserManager.getInstance().isLogin()) {
            this.integralData.i(Resource.success(UserIntegral.createZeroIntegral()));
        } else {
            this.compositeDisposable.c(ApiClientFactory.createService(RankApi.class).getUserIntegral(UserManager.getInstance().getUserInfo().uid).j(new f_2() {
                @Override
                public Object apply(Object o) {
                    return ((UserIntegralResponse) o).getResult();
                }
            }).b(new IoMainTransformer()).n(new e_2() {
                @Override
                public void accept(Object o) {
                    UserIntegral userIntegral = (UserIntegral) o;
                    IntegralViewModel.this.integralData.i(Resource.success(userIntegral));
                }
            }, new e_2() {
                @Override
                public void accept(Object o) {
                    TimestampViewModel.logThrowable((Throwable) o);
                    IntegralViewModel.this.integralData.i(Resource.error(""));
                }
            }));
        }
    }

    public void loadExchangeRule() {
        // Bypass the cache when the remote rule version is newer than the stored one
        boolean needUpdate;
        // Without upgradeInfo the cached rules are always used.
        if (ConfigureUtils.upgradeInfo != null) {
            Logger2.debug("ConfigureUtils", "local", Long.valueOf(SpUtils.getDefault().preferences.getLong("INTEGRAL_EXCHANGE_RULE", -1L)), "remote", Long.valueOf(ConfigureUtils.upgradeInfo.getIntegral_exchange_rule()));
            needUpdate = SpUtils.getDefault().preferences.getLong("INTEGRAL_EXCHANGE_RULE", -1L) < ConfigureUtils.upgradeInfo.getIntegral_exchange_rule();
        } else {
            needUpdate = false;
        }
        if (needUpdate) {
            Logger2.debug("NoteExchangeViewModel", "update data and remove cache");
        } else {
            Logger2.debug("NoteExchangeViewModel", "use cache");
        }
        ExchangeApi2 exchangeApi2 = ApiClientFactory.createService(ExchangeApi2.class);
        this.compositeDisposable.c(exchangeApi2.getExchangeRules("604800", needUpdate ? "true" : "false").j(new f_2() {
            @Override
            public Object apply(Object o) {
                return (IntegralRules) ((ApiResponse) o).getData();
            }
        }).b(new IoMainTransformer()).n(new e_2() {
            @Override
            public void accept(Object o) {
                IntegralRules integralRules = (IntegralRules) o;
                // The timestamp is written only after a successful forced load, so a failed load
                // forces a refresh again next time. Once written, the remote value must exceed the
                // current time to force one more.
                if (needUpdate) {
                    SpUtils.getDefault().preferences.edit().putLong("INTEGRAL_EXCHANGE_RULE", System.currentTimeMillis()).apply();
                }
                String ratio_of_integral_exchange_track = integralRules.getRatio_of_integral_exchange_track();
                String ratio_of_integral_exchange_exp = integralRules.getRatio_of_integral_exchange_exp();
                String ratio_of_integral_exchange_bubble = integralRules.getRatio_of_integral_exchange_bubble();
                String ratio_of_integral_exchange_emoji = integralRules.getRatio_of_integral_exchange_emoji();
                // The ratio is rebuilt from the four ratio strings, replacing any exchange_ratio
                // the response carried.
                IntegralRules.ExchangeRatio exchangeRatio = new IntegralRules.ExchangeRatio();
                exchangeRatio.setIntegralToTrack(ratio_of_integral_exchange_track);
                exchangeRatio.setIntegralToExp(ratio_of_integral_exchange_exp);
                exchangeRatio.setIntegralToBubble(ratio_of_integral_exchange_bubble);
                exchangeRatio.setIntegralToEmoji(ratio_of_integral_exchange_emoji);
                integralRules.setExchange_ratio(exchangeRatio);
                IntegralViewModel.this.exchangeRuleData.i(Resource.success(integralRules));
                IntegralViewModel.this.exchangeRatioData.i(Resource.success(integralRules.getExchange_ratio()));
            }
        }, new e_2() {
            @Override
            public void accept(Object o) {
                TimestampViewModel.logThrowable((Throwable) o);
                // Both holders get an error, so observers of either one stop waiting.
                IntegralViewModel.this.exchangeRuleData.i(Resource.error(""));
                IntegralViewModel.this.exchangeRatioData.i(Resource.error(""));
            }
        }));
    }
}
