/*
 * Backs the avatar frame screen with three LiveData streams: the paged frame list, the exchange
 * result and the use result. loadAvatarFrames fetches one page of 20 frames together with the
 * frame red point, marks new items and posts the list. The exchange and use streams are filled by
 * the consumer classes that take this view model. Paging stops through the inherited threshold,
 * which AvatarFrameListMapper sets from each page's total page count.
 */
package app.wear.kid.ui.avatar;

import android.app.Application;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AvatarFrameApi;
import app.user.model.avatar.AvatarItem;
import app.redpoint.RedPointViewModel;
import androidx.lifecycle.MutableLiveData;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AvatarFrameViewModel extends ScrollThresholdController {

    /** 头像框列表 */
    public final MutableLiveData<Resource<List<AvatarItem>>> listResult =
            new MutableLiveData<>();

    /** 头像框-用户确认兑换 */
    public final MutableLiveData<Resource<AvatarItem>> exchangeResult =
            new MutableLiveData<>();

    /** 头像框-用户使用 */
    public final MutableLiveData<Resource<AvatarItem>> useResult =
            new MutableLiveData<>();

    /**
     * Built directly rather than through a ViewModelProvider, so nothing clears it unless this
     * view model does.
     */
    public final RedPointViewModel repository;

    public AvatarFrameViewModel(Application application) {
        super(application);
        repository = new RedPointViewModel(application);
    }

    @Override public void onCleared() {
        super.onCleared();
        // Forwards the clear by hand for the reason above.
        repository.onCleared();
    }

    public void loadAvatarFrames(int currentPage) {
        // threshold is refreshed only when a page response is mapped, so this check uses the total
        // from the last loaded page. A skipped request posts a success with no data, which the
        // list pager reads as the end of loading.
        if (isBeyondThreshold(currentPage)) {
            listResult.setValue(Resource.success());
            return;
        }

        // zip waits for both the frame page and the red point query. If either fails, the combined
        // Single fails and the error consumer posts an error rather than a partial list.
        Disposable d = Single.zip(
                ApiClientFactory.createService(AvatarFrameApi.class)
                        .getFrameList(UserSession.getInstance().getUid(), currentPage, 20)
                        .map(new AvatarFrameListMapper(this)),
                // 查询头像框新的红点
                repository.queryRedPoint("avatar_frame"),
                new BiFunction<List<AvatarItem>, RedPointInfo, List<AvatarItem>>() {
                    @Override public List<AvatarItem> apply(
                            List<AvatarItem> items, RedPointInfo info) {
                        // 给头像框标记上新的红点
                        AppUtils.markNewRedPoints(items, info);
                        // The same list instance is returned after marking, so the null-free page
                        // from the mapper is what reaches listResult.
                        return items;
                    }
                }
        )
                .compose(new IoMainTransformer<>())
                .subscribe(new Consumer<List<AvatarItem>>() {
                    @Override public void accept(List<AvatarItem> values) {
                        // LiveData.setValue must run on the main thread, so this consumer relies
                        // on IoMainTransformer delivering results there.
                        listResult.setValue(Resource.success(values));
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        // Every failure, an ApiException included, becomes an error with an empty
                        // message.
                        listResult.setValue(Resource.error(""));
                    }
                });
        // Kept in the inherited disposables so the subscription is tied to this view model rather
        // than left unowned.
        disposables.add(d);
    }

}
