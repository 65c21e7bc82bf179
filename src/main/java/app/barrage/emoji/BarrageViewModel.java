/*
 * Loads barrage pages and listen counts for the barrage fragment and publishes them through live
 * data. requestBarrages builds the request for one album, track and time offset, using the
 * signed-in user's id. loadBarragesWithExtra runs that request, can add a placeholder message to
 * an empty page, posts a success or an empty-message error, and reports the page load to
 * YouShuManager. loadListenCount posts only successes and just logs failures. Each subscription is
 * added to disposables.
 */
package app.barrage.emoji;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.ApiResponse;
import app.home.model.ListenerStats;
import app.http.client.ApiClientFactory;
import app.user.model.barrage.BarrageResponse;
import app.util2.JsonUtils;
import app.wear.api.BarrageApi;
import app.wear.api.BarragePlayerApi;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import rx.transform.IoMainTransformer;

public class BarrageViewModel extends BaseBarrageEmojiViewModel {

    /**
     * Filled by EmojiTypefaceSetObserver on success and by EmojiLoadErrorObserver on failure.
     */
    public final androidx.lifecycle.MutableLiveData<Resource<BarrageTypefaceBundle>> typefaceLiveData = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Holds the latest barrage page, and each load replaces it.
     */
    public final androidx.lifecycle.MutableLiveData<Resource<BarrageResponse>> barrageListLiveData = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Resource<ListenerStats>> listenCountLiveData = new androidx.lifecycle.MutableLiveData<>();

    public BarrageViewModel(Application application) {
        super(application);
    }

    public final io.reactivex.Single<BarrageResponse> requestBarrages(long albumId, long barrageTime, long trackId, boolean showLoading) {
        // The uid comes from the current session and is parsed as a long. showLoading fills two
        // request arguments.
        return ApiClientFactory.createService(BarrageApi.class)
                .getBarrageList(albumId, barrageTime, trackId, JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), showLoading, showLoading)
                .map(new Function<ApiResponse<BarrageResponse>, BarrageResponse>() {
                    @Override
                    public BarrageResponse apply(ApiResponse<BarrageResponse> response) {
                        return response.getData();
                    }
                });
    }

    public void loadBarrages(long albumId, long barrageTime, long trackId) {
        // Passes an empty barrage as the extra, which loadBarragesWithExtra skips, so empty pages
        // stay empty.
        loadBarragesWithExtra(albumId, barrageTime, trackId, BarrageResponse.createEmptyBarrage());
    }

    /**
     * Loads the barrage list; when it is empty, emptyExtra is added unless it is an empty barrage.
     */
    public void loadBarragesWithExtra(long albumId, long barrageTime, long trackId, BarrageResponse.BarrageMessage emptyExtra) {
        Disposable d = requestBarrages(albumId, barrageTime, trackId, false)
                .compose(new IoMainTransformer())
                .map(new Function<BarrageResponse, BarrageResponse>() {
                    @Override
                    public BarrageResponse apply(BarrageResponse data) {
                        // Null and empty lists both count as empty. A null list is created before
                        // the extra is added, so the page then holds exactly that one message.
                        if (AppUtils.isNullOrEmpty(data.getBarrageList())) {
                            if (emptyExtra != null && !emptyExtra.isEmptyBarrage()) {
                                if (data.barrageList == null) {
                                    data.barrageList = new ArrayList<>();
                                }
                                data.getBarrageList().add(emptyExtra);
                            }
                        }
                        return data;
                    }
                })
                .subscribe(new Consumer<BarrageResponse>() {
                    @Override
                    public void accept(BarrageResponse bundle) {
                        // postValue hands the value over to the main thread, so this works
                        // whichever thread the subscriber runs on.
                        barrageListLiveData.postValue(Resource.success(bundle));
                        // Reports a successful page load; the error path below reports a failed
                        // one together with the throwable.
                        YouShuManager.logPageError(YouShuManager.createPageLoadModel("弹幕页面", true).getTranceContent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("弹幕页面", false, throwable).getTranceContent());
                        logThrowable(throwable);
                        // Posts an error with an empty message so that observers still see that
                        // the request ended.
                        barrageListLiveData.postValue(Resource.error(""));
                    }
                });
        disposables.add(d);
    }

    public void loadListenCount(long albumId) {
        Disposable resultDisposable = ApiClientFactory.createService(BarragePlayerApi.class).getListeningCount(albumId)
                .map(new Function<ApiResponse<ListenerStats>, ListenerStats>() {
                    @Override
                    public ListenerStats apply(ApiResponse<ListenerStats> result) {
                        return result.getData();
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ListenerStats>() {
                    @Override
                    public void accept(ListenerStats result) {
                        listenCountLiveData.postValue(Resource.success(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged, so listenCountLiveData keeps its last value.
                        logThrowable(throwable);
                    }
                });
        disposables.add(resultDisposable);
    }
}
