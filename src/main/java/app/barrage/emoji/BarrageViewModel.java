package app.barrage.emoji;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.business.AppUtils;
import app.business.UserSession;
import app.home.model.ApiResponse;
import app.home.model.ListenerStats;
import app.http.client.ApiClientFactory;
import app.user.model.barrage.BarrageResponse;
import app.util2.JsonUtils;
import app.wear.api.BarrageApi;
import app.wear.api.BarrageApi2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import rx.transform.IoMainTransformer;

public class BarrageViewModel extends BaseBarrageEmojiViewModel {

    public final d.o.p_2<Resource<BarrageTypefaceBundle>> typefaceLiveData = new d.o.p_2<>();

    public final d.o.p_2<Resource<BarrageResponse>> barrageListLiveData = new d.o.p_2<>();

    public final d.o.p_2<Resource<ListenerStats>> listenCountLiveData = new d.o.p_2<>();

    public BarrageViewModel(Application application) {
        super(application);
    }

    /**
     * The user id is parsed from the session's uid string; showLoading is passed for both loading
     * flags of the call.
     */
    public final g.a.n_2<BarrageResponse> requestBarrages(long albumId, long barrageTime, long trackId, boolean showLoading) {
        return ApiClientFactory.createService(BarrageApi.class)
                .getBarrageList(albumId, barrageTime, trackId, JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), showLoading, showLoading)
                .j(new Function<ApiResponse<BarrageResponse>, BarrageResponse>() {
                    @Override
                    public BarrageResponse apply(ApiResponse<BarrageResponse> response) {
                        return response.getData();
                    }
                });
    }

    /**
     * Whether anything is added to an empty list depends on isEmptyBarrage of the message from
     * createEmptyBarrage.
     */
    public void loadBarrages(long albumId, long barrageTime, long trackId) {
        loadBarragesWithExtra(albumId, barrageTime, trackId, BarrageResponse.createEmptyBarrage());
    }

    /**
     * Loads the barrage list; when it is empty, emptyExtra is added unless it is an empty barrage.
     */
    public void loadBarragesWithExtra(long albumId, long barrageTime, long trackId, BarrageResponse.BarrageMessage emptyExtra) {
        Disposable d = requestBarrages(albumId, barrageTime, trackId, false)
                .b(new IoMainTransformer())
                .j(new Function<BarrageResponse, BarrageResponse>() {
                    @Override
                    public BarrageResponse apply(BarrageResponse data) {
                        // A null or empty list gets emptyExtra appended, unless emptyExtra is null
                        // or reports itself as an empty barrage.
                        if (AppUtils.isNullOrEmpty(data.getBarrageList())) {
                            if (emptyExtra != null && !emptyExtra.isEmptyBarrage()) {
                                data.getBarrageList().add(emptyExtra);
                            }
                        }
                        return data;
                    }
                })
                .n(new Consumer<BarrageResponse>() {
                    @Override
                    public void accept(BarrageResponse bundle) {
                        barrageListLiveData.i(Resource.success(bundle));
                        // A trace is sent for the barrage page on both success and failure.
                        YouShuManager.sendTrace(YouShuManager.createTrace("弹幕页面", true).getTranceContent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        YouShuManager.sendTrace(YouShuManager.createErrorTrace("弹幕页面", false, throwable).getTranceContent());
                        logThrowable(throwable);
                        // Errors carry an empty message; observers show nothing for them.
                        barrageListLiveData.i(Resource.error(""));
                    }
                });
        disposables.c(d);
    }

    /**
     * Loads the listener count and avatars for the album.
     */
    public void loadListenCount(long albumId) {
        Disposable resultDisposable = ApiClientFactory.createService(BarrageApi2.class).getListeningCount(albumId)
                .j(new Function<ApiResponse<ListenerStats>, ListenerStats>() {
                    @Override
                    public ListenerStats apply(ApiResponse<ListenerStats> result) {
                        return result.getData();
                    }
                })
                .b(new IoMainTransformer())
                .n(new Consumer<ListenerStats>() {
                    @Override
                    public void accept(ListenerStats result) {
                        listenCountLiveData.i(Resource.success(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed count is only logged, so the last shown count stays.
                        logThrowable(throwable);
                    }
                });
        disposables.c(resultDisposable);
    }
}
