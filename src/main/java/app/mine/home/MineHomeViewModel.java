/*
 * Home page view model that owns two child view models, one for medals and one for skins, and
 * drives the skin card load. loadHomeData zips the skin info request with the exchange rule
 * request. Both must succeed before SkinDetailCombiner runs, and the result or the error goes to
 * SkinCardConsumer or SkinCardErrorConsumer.
 */
package app.mine.home;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;
import app.home.model.UserExpInfo;
import app.http.client.ApiClientFactory;
import app.medal.MedalViewModel;
import app.resources2.TimestampViewModel;
import app.skin.dialog.SkinCardConsumer;
import app.skin.dialog.SkinCardErrorConsumer;
import app.skin.dialog.SkinCardRuleMapper;
import app.skin.dialog.SkinDetailCombiner;
import app.skin.dialog.SkinViewModel;
import app.wear.api.IntegralExchangeApi;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;

public class MineHomeViewModel extends TimestampViewModel {

    public final SkinViewModel skinViewModel;
    /**
     * Holds the user experience result. ResultSuccessConsumer and ErrorConsumer post into it, so
     * it may be set from a background thread.
     */
    public final MutableLiveData<Resource<UserExpInfo>> resultLiveData = new MutableLiveData<>();

    public final MedalViewModel medalViewModel;

    public MineHomeViewModel(Application application) {
        super(application);

        medalViewModel = new MedalViewModel(application);
        skinViewModel = new SkinViewModel(application);
    }

    /**
     * The child view models are created with new rather than by a provider, so their cleanup is
     * forwarded here by hand.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        medalViewModel.onCleared();
        skinViewModel.onCleared();
    }

    /**
     * SkinCardChangeListener also calls this when the count is -1, and each call starts a new pair
     * of requests.
     */
    public void loadHomeData() {
        // combine the skin card with the rules fetched from the server
        Disposable disposable = AppUtils.applySchedulers(Single.zip(skinViewModel.fetchSkinInfo(),
                ApiClientFactory.create(IntegralExchangeApi.class).getExchangeRule("604800", "false")
                        .map(new SkinCardRuleMapper(skinViewModel)),
                new SkinDetailCombiner(skinViewModel)))
                .subscribe(new SkinCardConsumer(skinViewModel), new SkinCardErrorConsumer(skinViewModel));
        // Registered with the skin repository rather than this view model, so its lifetime follows
        // skinViewModel.
        skinViewModel.disposables.add(disposable);
    }
}
