package app.skin.dialog;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.AppUtils;
import app.business.UserManager;
import app.home.banner.model.BannerTarget;
import app.http.client.ApiClientFactory;
import rx.transform.IoMainTransformer;
import app.redpoint.RedPointViewModel;
import app.skin.y1.SkinItem;
import app.util2.JsonUtils;
import app.wear.api.SkinApi;

import java.util.Collections;
import java.util.List;

/**
 * Skin list view model that also queries the red point record for "skin".
 */
public class SkinListViewModel2 extends SkinViewModel {

    public final d.o.p_2<Resource<BannerTarget>> skinListLiveData = new d.o.p_2<>();
    public final d.o.p_2<Resource<SkinListResult>> skinListResultLiveData = new d.o.p_2<>();

    public final RedPointViewModel repoHelper;

    public SkinListViewModel2(Application application) {
        super(application);

        // Owns its own RedPointViewModel, so onCleared must clear it too.
        repoHelper = new RedPointViewModel(application);
    }

    @Override
    public void onCleared() {
        // This view model's subscriptions are cleared first, then the helper's.
        super.onCleared();

        repoHelper.onCleared();
    }

    public void loadSkinList(long skinId) {
        // The theme's skin list and the "skin" red point query feed the combiner below together.
        g.a.u.b subscription = g.a.n_2.q(
                ApiClientFactory.createService(SkinApi.class)
                        .getSkinListByTheme(skinId,
                                JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid),
                                false)
                        .j(new SkinListMapper2(this)),
                repoHelper.queryRedPoint("skin"),
                new g.a.w.c_2<List<SkinItem>, RedPointInfo, SkinListResult>() {
                    @Override
                    public SkinListResult apply(List<SkinItem> items, RedPointInfo redPointInfo) {
                        // Sorts in place by SkinItem's natural order before red points are marked,
                        // so the result keeps that order.
                        Collections.sort(items);

                        AppUtils.markNewRedPoints(items, redPointInfo);

                        // VIP state is read when the two results are combined, not when the
                        // request starts.
                        return new SkinListResult(
                                UserManager.getInstance().isVip(), items);
                    }
                })

                .b(new IoMainTransformer<SkinListResult>())
                .n(new g.a.w.e_2<SkinListResult>() {
                        @Override
                        public void accept(SkinListResult skinListResult) {
                            skinListResultLiveData.i(Resource.success(skinListResult));
                        }
                    }, new g.a.w.e_2<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            // A failure from either source ends here and is reported with an empty
                            // message.
                            logThrowable(t);

                            skinListResultLiveData.i(Resource.error(""));
                        }
                    });

        disposables.c(subscription);
    }
}
