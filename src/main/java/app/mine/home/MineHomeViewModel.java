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

    public final SkinViewModel homeRepository;
    /**
     * Both the success and error consumers post the user-exp result here.
     */
    public final MutableLiveData<Resource<UserExpInfo>> resultLiveData = new MutableLiveData<>();

    public final MedalViewModel dataSource;

    public MineHomeViewModel(Application application) {
        super(application);

        dataSource = new MedalViewModel(application);
        homeRepository = new SkinViewModel(application);
    }

    /**
     * The helper view models are built in the constructor, so their cleanup has to be forwarded
     * here.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        dataSource.onCleared();
        homeRepository.onCleared();
    }

    /**
     * SkinCardChangeListener also calls this on an unknown count, and each call starts a new
     * request.
     */
    public void loadHomeData() {
        SkinViewModel homeRepository = this.homeRepository;
        // combine the skin card with the rules fetched from the server
        Disposable disposable = AppUtils.applySchedulers(Single.zip(homeRepository.fetchSkinInfo(),
                ApiClientFactory.create(IntegralExchangeApi.class).getExchangeRule("604800", "false")
                        .map(new SkinCardRuleMapper(homeRepository)),
                new SkinDetailCombiner(homeRepository)))
                .subscribe(new SkinCardConsumer(homeRepository), new SkinCardErrorConsumer(homeRepository));
        // Registered with the skin repository rather than this view model, so its lifetime follows
        // homeRepository.
        homeRepository.disposables.add(disposable);
    }
}
