/*
 * Holds the user-info screen state. userInfoResult and babyInfoResult are LiveData fed by two
 * separate network loads, and featureTipManager fetches red-point reminders. Each load is composed
 * with IoMainTransformer, and its Disposable is added to the inherited disposables container.
 * isUserInfoLoading reads babyInfoResult, which loadBabyInfo sets to loading when its request is
 * subscribed. onCleared forwards to the two child view models this class builds.
 */
package app.ui.home.userinfo.listener;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;
import app.home.model.ApiResponse;
import app.home.model.UserExpInfo;
import app.home.model.VipInfo;
import app.home.ScreenPopViewModel;
import app.login.QrCodeLoginViewModelCompat;
import app.redpoint.RedPointViewModel;
import app.skin.dialog.SkinRepoHolder;
import app.util2.JsonUtils;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class BaseUserInfoViewModel extends QrCodeLoginViewModelCompat {
    public final MutableLiveData<Resource<UserExpInfo>> userInfoResult;
    public final MutableLiveData<Resource<VipInfo>> babyInfoResult;
    public final RedPointViewModel featureTipManager;
    public final ScreenPopViewModel userInfoRepository;
    public long lastRequestTime = 0;
    public final SkinRepoHolder requestTracker = new SkinRepoHolder();

    public BaseUserInfoViewModel(Application application) {
        super(application);
        userInfoResult = new MutableLiveData<>();
        babyInfoResult = new MutableLiveData<>();
        // created but never kept
        new MutableLiveData<>();
        // Both child view models are made directly with new rather than through a provider, so
        // this class clears them itself in onCleared.
        featureTipManager = new RedPointViewModel(application);
        userInfoRepository = new ScreenPopViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        featureTipManager.onCleared();
        userInfoRepository.onCleared();
    }

    /**
     * Fetches reminders for seven fixed keys in one call. The keys are the same strings the click
     * listeners save, such as "activity" and "friend_apply".
     */
    public void clearFeatureTips() {
        final ArrayList<String> typeList = new ArrayList<>();
        typeList.add("skin");
        typeList.add("friend_apply");
        typeList.add("activity");
        typeList.add("feedback");
        typeList.add("gift");
        typeList.add("integral_trade");
        typeList.add("medal");
        featureTipManager.fetchRedPointRemind(typeList);
    }

    /**
     * True only for a LOADING value that has no data yet. A success, an error, a LOADING value
     * carrying data, or a value never set (null) all give false.
     */
    public boolean isUserInfoLoading() {
        // 正在加载用户信息
        Resource<VipInfo> vipInfoResource = babyInfoResult.getValue();
        return vipInfoResource != null &&
                vipInfoResource.data == null && vipInfoResource.status == Resource.Status.LOADING;
    }

    public void loadUserInfo() {
        // Fetches base info for the session uid, parsed to long, unwraps the ApiResponse data and
        // publishes success. On any failure it logs and publishes an error with an empty message.
        // Unlike loadBabyInfo, it never publishes a loading state.
        Disposable userDisposable = ApiClientFactory.createService(UserApi.class)
                .getBaseInfo(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                .map(ApiResponse::getData)
                .compose(new IoMainTransformer<>())
                .subscribe(userInfo -> {
                    userInfoResult.setValue(Resource.success(userInfo));
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    userInfoResult.setValue(Resource.error(""));
                });
        disposables.add(userDisposable);
    }


    public void loadBabyInfo() {
        // First gets a token from UserSession, then uses it for the parent-info request.
        // babyInfoResult turns to loading at subscribe time, before either request finishes.
        Disposable disposable = UserSession.getInstance().requestToken()
                .flatMap(key -> ApiClientFactory.createService(UserApi.class).getParentInfo(key))
                .compose(new IoMainTransformer<>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        babyInfoResult.setValue(Resource.loading());
                    }
                })
                .subscribe(vipInfo -> {
                    //save
                    UserSession.getInstance().setVipInfo(vipInfo);
                    // The vip info is stored in UserSession before success is published, so
                    // observers that read UserSession see the new value.
                    babyInfoResult.setValue(Resource.success(vipInfo));
                }, throwable -> {
                    // An error publishes an empty message and leaves the VIP info in UserSession
                    // unchanged.
                    babyInfoResult.setValue(Resource.error(""));
                    TimestampViewModel.logThrowable(throwable);
                });
        disposables.add(disposable);
    }
}
