/*
 * Holds the album player screen's observable state: the album Resource, the volume icon and the
 * user's limited-free status. It owns a PlayViewModel for track loading and an
 * AlbumDetailViewModel, creating both on construction and clearing them when this model is
 * cleared. checkLimitFree and loadVolumeIcon each start an Rx request whose Disposable is
 * collected in the inherited disposables.
 */
package app.play.flow;

import android.app.Application;
import android.text.TextUtils;

import app.text.AppUtils;
import app.business.UserSession;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.graded.album.AlbumDetailViewModel;
import app.home.model.LimitFreeFlag;
import app.http.client.ApiClientFactory;
import app.integral.viewmodel.IntegralViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainCompletableTransformer;
import rx.transform.IoMainTransformer;
import app.wear.api.LoginPurchaseApi;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;

public class AlbumPlayViewModel extends IntegralViewModel {

    //专辑内容
    public final MutableLiveData<Resource<AlbumInfo>> albumLiveData = new MutableLiveData<>();
    //音量ICON
    public final MutableLiveData<Integer> volumeIcon = new MutableLiveData<>();
    //限免播放状态
    public final MutableLiveData<Boolean> limitFreeState = new MutableLiveData<>();
    public final AlbumDetailViewModel playCache;
    public final PlayViewModel trackLoader;

    public AlbumPlayViewModel(Application application) {
        super(application);
        trackLoader = new PlayViewModel(application);
        // Stamps the track loader with this model's creation time in milliseconds.
        trackLoader.timestamp = System.currentTimeMillis();
        playCache = new AlbumDetailViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Both child models were built with new rather than through a provider, so nothing else
        // calls their onCleared; this model forwards it.
        trackLoader.onCleared();
        playCache.onCleared();
    }

    /**
     * Queries the user's purchase status for the album and posts the result to limitFreeState;
     * with no user or an empty uid nothing is requested and limitFreeState keeps its last value.
     */
    public void checkLimitFree(final AlbumInfo albumInfo) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo == null)
            return;
        if (TextUtils.isEmpty(userInfo.uid))
            return;
        Disposable disposable = ApiClientFactory.createService(LoginPurchaseApi.class)
                .queryUserPurchaseStatus(String.valueOf(albumInfo.getAlbum_id()), userInfo.token, JsonUtils.parseLong(userInfo.uid))
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<List<LimitFreeFlag>>() {
                    @Override
                    public void accept(List<LimitFreeFlag> metaValueFlag) {
                        if (!AppUtils.isNullOrEmpty(metaValueFlag)) {
                            LimitFreeFlag value = metaValueFlag.get(0);
                            // Only the first flag is read; e.g. value=true and is_limit_free=false
                            // gives true, any other pair gives false. An empty list posts nothing.
                            boolean limitFree = value.isValue() && !value.isIs_limit_free();
                            limitFreeState.postValue(limitFree);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged; limitFreeState is left unchanged.
                        TimestampViewModel.logThrowable(throwable);
                    }
                });
        disposables.add(disposable);
    }

    //查询静音按钮的状态，更新图标
    public void loadVolumeIcon() {
        // Emits a single volume reading without calling onComplete.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                // 获取音量
                Integer integer = AppUtils.getCurrentVolume(ContextUtils.appContext);
                emitter.onNext(integer);
            }
        })
                .compose(new IoMainCompletableTransformer())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // Exactly 0 shows the closed icon and any other level the open one, e.g. 0
                        // gives ic_volume_close and 5 gives ic_volume_open.
                        volumeIcon.postValue(integer == 0 ? R.drawable.ic_volume_close : R.drawable.ic_volume_open);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // If reading the volume fails, the open icon is shown.
                        volumeIcon.postValue(R.drawable.ic_volume_open);
                    }
                });
        disposables.add(disposable);
    }

}
