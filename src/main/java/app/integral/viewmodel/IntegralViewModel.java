/*
 * Holds the points screen state as LiveData resources and fills each one from a network call. Each
 * load method follows the same chain: get a service from ApiClientFactory, map the ApiResponse to
 * its payload, switch threads with IoMainTransformer, then post a success, or an error with an
 * empty message. Subscriptions made by the load methods go into the inherited disposables. The
 * exchange subscription is instead returned to the caller. The rule and count LiveData are written
 * by the separate consumer classes in this package, which take this view model in their
 * constructors.
 */
package app.integral.viewmodel;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.config.ConfigureUtils;
import app.home.model.ApiResponse;
import app.home.model.ExchangeTrackStatus;
import app.home.model.IntegralRules;
import app.home.model.UserExpInfo;
import app.home.model.UserIntegral;
import app.home.model.IntegralInfo;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.wear.api.IntegralExchangeApi;
import app.wear.api.RankApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;

public class IntegralViewModel extends ScrollThresholdController {
    /**
     * Written by RuleSuccessConsumer and RuleErrorConsumer, not by a method of this class.
     */
    public final MutableLiveData<Resource<UserExpInfo>> ruleData = new MutableLiveData<>();
    public final MutableLiveData<Resource<UserIntegral>> integralData = new MutableLiveData<>();
    public final MutableLiveData<Resource<IntegralRules>> exchangeRuleData = new MutableLiveData<>();
    /**
     * Posted together with exchangeRuleData by loadExchangeRule, so both succeed or both fail at
     * once.
     */
    public final MutableLiveData<Resource<IntegralRules.ExchangeRatio>> exchangeRatioData = new MutableLiveData<>();
    public final MutableLiveData<Resource<Integer>> exchangeResultData = new MutableLiveData<>();
    public final MutableLiveData<Resource<ExchangeTrackStatus>> accountData = new MutableLiveData<>();
    /**
     * Written only by IntegralCountConsumer and IntegralCountErrorConsumer.
     */
    public final MutableLiveData<Resource<Integer>> countData = new MutableLiveData<>();

    public IntegralViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * A logged-out user gets an error resource at once and no request is made.
     */
    public void loadAccount() {
        if (!UserSession.getInstance().isLogin()) {
            this.accountData.postValue(Resource.error(""));
            return;
        }
        // The uid is parsed to a long for this API, whereas loadIntegral passes it unchanged. A
        // null payload returned from map becomes an RxJava error, so it lands in the error
        // consumer.
        this.disposables.add(ApiClientFactory.createService(IntegralExchangeApi.class).checkExchangeTrackStatus(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid)).map(new Function() {
            @Override
            public Object apply(Object o) {
                return (ExchangeTrackStatus) ((ApiResponse) o).getData();
            }
        }).compose(new IoMainTransformer()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                ExchangeTrackStatus exchangeTrackStatus = (ExchangeTrackStatus) o;
                IntegralViewModel.this.accountData.postValue(Resource.success(exchangeTrackStatus));
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                TimestampViewModel.logThrowable((Throwable) o);
                IntegralViewModel.this.accountData.postValue(Resource.error(""));
            }
        }));
    }

    /**
     * True only while an exchange is pending. It is false before any exchange has run, because the
     * LiveData value is still null.
     */
    public boolean isLoading() {
        Resource resource = this.exchangeResultData.getValue();
        return resource != null && resource.status == Resource.Status.LOADING;
    }

    /**
     * The returned handle is not added to disposables, so the caller owns it. Success
     * always reports 0, whatever the response body holds.
     */
    public final Disposable subscribeExchange(Single<ApiResponse> observable) {
        // doOnSubscribe posts LOADING as soon as the Single is subscribed, so isLoading turns true
        // before the request finishes.
        return observable.compose(new IoMainTransformer()).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                IntegralViewModel.this.exchangeResultData.postValue(Resource.loading());
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                IntegralViewModel.this.exchangeResultData.postValue(Resource.success(0));
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                TimestampViewModel.logThrowable(throwable);
                // Only ApiException supplies a message for the user; every other failure posts an
                // empty one.
                String errorMsg = throwable instanceof ApiException ? ((ApiException) throwable).getErrorMsg() : "";
                IntegralViewModel.this.exchangeResultData.postValue(Resource.error(errorMsg));
            }
        });
    }

    /**
     * Unlike loadAccount, a logged-out user gets a successful zero balance here, not an error.
     */
    public void loadIntegral() {
        if (!UserSession.getInstance().isLogin()) {
            this.integralData.postValue(Resource.success(UserIntegral.createZeroIntegral()));
        } else {
            // The payload is taken from IntegralInfo.getResult rather than ApiResponse.getData,
            // since this API returns a different wrapper.
            this.disposables.add(ApiClientFactory.createService(RankApi.class).getUserIntegral(UserSession.getInstance().getUserInfo().uid).map(new Function() {
                @Override
                public Object apply(Object o) {
                    return ((IntegralInfo) o).getResult();
                }
            }).compose(new IoMainTransformer()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    UserIntegral userIntegral = (UserIntegral) o;
                    IntegralViewModel.this.integralData.postValue(Resource.success(userIntegral));
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) {
                    TimestampViewModel.logThrowable((Throwable) o);
                    IntegralViewModel.this.integralData.postValue(Resource.error(""));
                }
            }));
        }
    }

    public void loadExchangeRule() {
        // Bypass the cache when the remote rule version is newer than the stored one
        boolean needUpdate;
        // Without dataUpdateTime the cached rules are always used.
        if (ConfigureUtils.dataUpdateTime != null) {
            Logger2.debug("ConfigureUtils", "local", Long.valueOf(SpUtils.getDefault().mPrefs.getLong("INTEGRAL_EXCHANGE_RULE", -1L)), "remote", Long.valueOf(ConfigureUtils.dataUpdateTime.getIntegral_exchange_rule()));
            // A stored value of -1, meaning no rule has ever been saved, is below any non-negative
            // remote value, so the first load bypasses the cache. Example: stored -1 and remote 5
            // gives needUpdate true.
            needUpdate = SpUtils.getDefault().mPrefs.getLong("INTEGRAL_EXCHANGE_RULE", -1L) < ConfigureUtils.dataUpdateTime.getIntegral_exchange_rule();
        } else {
            needUpdate = false;
        }
        if (needUpdate) {
            Logger2.debug("NoteExchangeViewModel", "update data and remove cache");
        } else {
            Logger2.debug("NoteExchangeViewModel", "use cache");
        }
        IntegralExchangeApi exchangeApi = ApiClientFactory.createService(IntegralExchangeApi.class);
        // The second argument asks the server to ignore its cache only when needUpdate is set.
        this.disposables.add(exchangeApi.getExchangeRule("604800", needUpdate ? "true" : "false").map(new Function() {
            @Override
            public Object apply(Object o) {
                return (IntegralRules) ((ApiResponse) o).getData();
            }
        }).compose(new IoMainTransformer()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                IntegralRules integralRules = (IntegralRules) o;
                // The marker is written only after a forced fetch succeeds, so a failed fetch
                // keeps needUpdate true on the next call.
                if (needUpdate) {
                    SpUtils.getDefault().mPrefs.edit().putLong("INTEGRAL_EXCHANGE_RULE", System.currentTimeMillis()).apply();
                }
                String ratio_of_integral_exchange_track = integralRules.getRatio_of_integral_exchange_track();
                String ratio_of_integral_exchange_exp = integralRules.getRatio_of_integral_exchange_exp();
                String ratio_of_integral_exchange_bubble = integralRules.getRatio_of_integral_exchange_bubble();
                String ratio_of_integral_exchange_emoji = integralRules.getRatio_of_integral_exchange_emoji();
                // Copies the four ratio strings into a new ExchangeRatio and attaches it to the
                // rules, so observers of both LiveData get the same ratio object.
                IntegralRules.ExchangeRatio exchangeRatio = new IntegralRules.ExchangeRatio();
                exchangeRatio.setIntegralToTrack(ratio_of_integral_exchange_track);
                exchangeRatio.setIntegralToExp(ratio_of_integral_exchange_exp);
                exchangeRatio.setIntegralToBubble(ratio_of_integral_exchange_bubble);
                exchangeRatio.setIntegralToEmoji(ratio_of_integral_exchange_emoji);
                integralRules.setExchange_ratio(exchangeRatio);
                IntegralViewModel.this.exchangeRuleData.postValue(Resource.success(integralRules));
                IntegralViewModel.this.exchangeRatioData.postValue(Resource.success(integralRules.getExchange_ratio()));
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                TimestampViewModel.logThrowable((Throwable) o);
                // Both LiveData get an error, matching the paired success posts.
                IntegralViewModel.this.exchangeRuleData.postValue(Resource.error(""));
                IntegralViewModel.this.exchangeRatioData.postValue(Resource.error(""));
            }
        }));
    }
}
