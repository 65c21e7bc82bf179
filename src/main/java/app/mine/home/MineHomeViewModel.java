package app.mine.home;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.common.CommonUtils;
import app.home.model.UserExpInfo;
import app.http.client.ApiClientFactory;
import app.medal.MedalViewModel;
import app.resources2.TimestampViewModel;
import app.skin.dialog.SkinCardConsumer;
import app.skin.dialog.SkinCardErrorConsumer;
import app.skin.dialog.SkinCardRuleMapper;
import app.skin.dialog.SkinDetailCombiner;
import app.skin.dialog.SkinViewModel;
import app.wear.api.ExchangeApi2;

public class MineHomeViewModel extends TimestampViewModel {

    public final SkinViewModel homeRepository;
    /**
     * Both the success and error consumers post the user-exp result here.
     */
    public final d.o.p_2<Resource<UserExpInfo>> resultLiveData = new d.o.p_2<>();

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
        g.a.u.b disposable = CommonUtils.applySchedulers(g.a.n_2.q(homeRepository.loadSkinCard(),
                ApiClientFactory.create(ExchangeApi2.class).getIntegralRules("604800", "false")
                        .j(new SkinCardRuleMapper(homeRepository)),
                new SkinDetailCombiner(homeRepository)))
                .n(new SkinCardConsumer(homeRepository), new SkinCardErrorConsumer(homeRepository));
        // Registered with the skin repository rather than this view model, so its lifetime follows
        // homeRepository.
        homeRepository.compositeDisposable.c(disposable);
    }
}
