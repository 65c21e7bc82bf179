package app.skin.dialog;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserManager;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import rx.transform.IoMainTransformer;
import app.resources2.TimestampViewModel;
import app.skin.y1.SkinCard;
import app.util2.JsonUtils;
import app.wear.api.SkinApi;

/**
 * 皮肤数据
 **/

public class SkinViewModel extends TimestampViewModel {

    public final SkinRepository repository = new SkinRepository();

    public final d.o.p_2<Resource<SkinCard>> skinDataLiveData = new d.o.p_2<>();

    public final d.o.p_2<Resource<SkinTabItem>> skinCardLiveData = new d.o.p_2<>();

    public final d.o.p_2<SkinPackage> selectedSkinLiveData = new d.o.p_2<>();

    public final d.o.p_2<Resource<SkinPackage>> purchaseLiveData = new d.o.p_2<>();

    public SkinViewModel(Application application) {
        super(application);
    }

    /**
     * Not logged in: report an error with an empty message without calling the server.
     */
    public void loadSkinData() {
        if (!UserManager.getInstance().isLogin()) {
            skinDataLiveData.i(Resource.error(""));
            return;
        }

        g.a.u.b subscription = fetchSkinInfo()
                .b(new IoMainTransformer<SkinCard>())
                .n(new g.a.w.e_2<SkinCard>() {
                    @Override
                    public void accept(SkinCard skinCard) {
                        skinDataLiveData.i(Resource.success(skinCard));
                    }
                }, new g.a.w.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Failures are logged and reported with an empty message, as in the
                        // logged-out case.
                        logThrowable(t);

                        skinDataLiveData.i(Resource.error(""));
                    }
                });

        // Held in disposables with this view model's other subscriptions.
        disposables.c(subscription);
    }

    /**
     * Requests the card count for the logged-in user's uid, parsed to long, and passes on only the
     * response data.
     */
    public g.a.n_2<SkinCard> fetchSkinInfo() {
        return ApiClientFactory.createService(SkinApi.class)
                .getSkinCardCount(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                .j(new g.a.w.f_2<ApiResponse<SkinCard>, SkinCard>() {
                    @Override
                    public SkinCard apply(ApiResponse<SkinCard> apiResponse) {
                        return apiResponse.getData();
                    }
                });
    }
}
