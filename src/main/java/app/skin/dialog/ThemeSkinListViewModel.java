/*
 * Skin view model for one theme's skin list. loadSkinList requests the theme's skins and the skin
 * red point info together, sorts the items, marks new ones, and posts them with the user's VIP
 * status as one result. It owns a red point view model whose cleanup is chained to its own.
 */
package app.skin.dialog;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.banner.model.BannerTarget;
import app.http.client.ApiClientFactory;
import rx.transform.IoMainTransformer;
import app.redpoint.RedPointViewModel;
import app.skin.y1.SkinItem;
import app.util2.JsonUtils;
import app.wear.api.SkinApi;

import java.util.Collections;
import java.util.List;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;

public class ThemeSkinListViewModel extends SkinViewModel {

    public final MutableLiveData<Resource<BannerTarget>> skinListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<SkinListResult>> skinListResultLiveData = new MutableLiveData<>();

    public final RedPointViewModel repoHelper;

    public ThemeSkinListViewModel(Application application) {
        super(application);

        repoHelper = new RedPointViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // The red point helper is created in the constructor, so its cleanup is called here right
        // after this model's own cleanup.
        repoHelper.onCleared();
    }

    /**
     * The fragment passes its theme id here, and the value goes in as the first argument of the
     * theme skin list request.
     */
    public void loadSkinList(long skinId) {
        // zip waits for both the list request and the red point query; if either one fails, the
        // whole load fails and an empty error is posted.
        Disposable subscription = Single.zip(
                ApiClientFactory.createService(SkinApi.class)
                        .getSkinListByTheme(skinId,
                                JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid),
                                false)
                        .map(new SkinItemListMapper(this)),
                repoHelper.queryRedPoint("skin"),
                new BiFunction<List<SkinItem>, RedPointInfo, SkinListResult>() {
                    @Override
                    public SkinListResult apply(List<SkinItem> items, RedPointInfo redPointInfo) {
                        // Items are sorted in place by their natural order, so SkinItem must be
                        // Comparable, and this sorted list is the one that gets posted.
                        Collections.sort(items);

                        AppUtils.markNewRedPoints(items, redPointInfo);

                        // The VIP flag is read from the session when the two results are combined,
                        // not from the response.
                        return new SkinListResult(
                                UserSession.getInstance().isVip(), items);
                    }
                })

                .compose(new IoMainTransformer<SkinListResult>())
                .subscribe(new Consumer<SkinListResult>() {
                        @Override
                        public void accept(SkinListResult skinListResult) {
                            skinListResultLiveData.postValue(Resource.success(skinListResult));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            logThrowable(t);

                            skinListResultLiveData.postValue(Resource.error(""));
                        }
                    });

        disposables.add(subscription);
    }
}
