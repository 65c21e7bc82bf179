/*
 * Loads the first page of an album's tracks and exposes its loading, success and error states
 * through albumLiveData. It also offers static Single factories that check whether the logged-in
 * user may play a given track. loadAlbumTracks chains a browse request through TrackValidator and
 * TrackListMapper, posts loading on subscribe, and routes results to AlbumSuccessConsumer or
 * TrackLoadErrorConsumer. checkPurchaseByType first requests a token, then picks one purchase
 * check by an integer type. It wraps the chosen check so every error is logged and some are also
 * shown as toasts.
 */
package app.play.flow;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.exception.BoughtNoLoginException;
import com.miroria.wearkid.core.exception.DualNotLoginException;
import com.miroria.wearkid.core.exception.VipNotLoginException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import app.business.UserSession;
import app.home.model.LimitFreeFlag;
import app.home.model.Track;
import app.http.client.ApiClientFactory;
import app.play.error.AppViewModel;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.util2.ToastUtils;
import app.wear.api.AlbumApi;
import app.wear.api.AlbumBrowseApi;
import app.wear.api.LoginPurchaseApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleDoOnError;
import rx.transform.IoMainTransformer;

public class PlayViewModel extends TimestampViewModel {

    /**
     * Track-page state for the player. The stream consumers write it with postValue, so values set
     * from background callbacks reach observers on the main thread.
     */
    public final MutableLiveData<Resource<List<Track>>> albumLiveData = new MutableLiveData<>();
    public final AppViewModel cacheManager;

    public PlayViewModel(Application application) {
        super(application);
        // Created together with the model and cleared in onCleared after the parent's cleanup.
        cacheManager = new AppViewModel(application);
    }

    /**
     * Requests page 1 with 20 tracks plus the listed intro fields. An empty page throws
     * TrackUnusableException in TrackValidator, which the error consumer shows as the empty-album
     * tip. Otherwise each record becomes a Track carrying this album's pay type.
     */
    public void loadAlbumTracks(AlbumInfo albumInfo) {
        Disposable disposable = ApiClientFactory.createService(AlbumBrowseApi.class)
                .browseAlbum(albumInfo.getAlbum_id(), 1, 20,
                        "album_intro,track_intro,track_rich_intro,short_rich_intro")
                .map(new TrackValidator(this))
                .map(new TrackListMapper(this, albumInfo))
                .doOnSubscribe(new LoadingConsumer(this))
                .compose(new IoMainTransformer())
                .subscribe(new AlbumSuccessConsumer(this),
                        new TrackLoadErrorConsumer(this));
        disposables.add(disposable);
    }

    /**
     * Throws BoughtNoLoginException before building any stream when no user is logged in. Inside
     * the flatMap of checkPurchaseByType, that throw becomes the error of the returned Single.
     * When logged in, it wraps the vip flag and chains ChargeCheckMapper, then VipRetryFunction,
     * which ends in the dual purchase request.
     */
    public static SingleSource checkPurchase(final boolean vip,
                                             final String albumId, final String audioId) throws BoughtNoLoginException {
        if (!UserSession.getInstance().isLogin()) {
            throw new BoughtNoLoginException();
        }
        return Single.just(vip)
                .flatMap(new ChargeCheckMapper(albumId, audioId))
                .flatMap(new VipRetryFunction(albumId, audioId));
    }

    /**
     * Reads the stored user info without a login check. It sends the current time in milliseconds
     * as text, a fixed address, the audio and album ids parsed to longs, the user token and the
     * platform name, then maps the reply with PlayInfoMapper.
     */
    public static Single fetchDualPurchase(String albumId, String audioId) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return ApiClientFactory.createService(AlbumApi.class)
                .getPlayInfo(String.valueOf(System.currentTimeMillis()), "https://mpay.example/",
                        JsonUtils.parseLong(audioId), 1, userInfo.token,
                        "android", JsonUtils.parseLong(albumId))
                .map(new PlayInfoMapper());
    }

    /**
     * Uses the same login guard as checkPurchase, but throws VipNotLoginException. It captures the
     * user info once, then chains PlayAuthFunction and VipGuardMapper on the vip flag.
     */
    public static Single fetchVipPurchase(final boolean vip, final String albumId, final String audioId)
            throws VipNotLoginException {
        if (!UserSession.getInstance().isLogin()) {
            throw new VipNotLoginException();
        }
        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return Single.just(vip)
                .flatMap(new PlayAuthFunction(userInfo, albumId, audioId))
                .flatMap(new VipGuardMapper(albumId, audioId));
    }

    /**
     * The token emitted by requestToken only gates the query, which uses userInfo.token and uid as
     * read when this method is called.
     */
    public static Single<Boolean> fetchPurchaseFlag(final String albumId, final String audioId) {
        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return UserSession.getInstance().requestToken()
                .flatMap(new Function<String, SingleSource<List<LimitFreeFlag>>>() {
                    @Override
                    public SingleSource<List<LimitFreeFlag>> apply(String token) {
                        return ApiClientFactory.createService(LoginPurchaseApi.class)
                                .queryPurchaseStatus(albumId, userInfo.token,
                                        JsonUtils.parseLong(userInfo.uid), JsonUtils.parseLong(audioId));
                    }
                }).map(new Function<List<LimitFreeFlag>, Boolean>() {

                    @Override
                    public Boolean apply(List<LimitFreeFlag> flagList) {
                        // The flag whose key matches the album decides; none means not bought
                        boolean va = false;
                        // Keys are compared as decimal text. For example, with albumId "12" and
                        // flags keyed 7 and 12, the loop stops at 12 and returns that flag's
                        // value; an empty list or no match returns false.
                        for (LimitFreeFlag flag : flagList) {
                            if (albumId.equals(String.valueOf(flag.getKey()))) {
                                va = flag.isValue();
                                break;
                            }
                        }
                        return va;
                    }
                });
    }

    /**
     * Each branch is chosen by an exact type code. Login exceptions thrown inside apply become
     * errors of the returned Single rather than escaping the caller.
     */
    public static Single<String> checkPurchaseByType(final int type, final String albumId,
                                                     final String audioId) {
        Single source =
                UserSession.getInstance().requestToken()
                        .flatMap(new Function<String, SingleSource<String>>() {
                            @Override
                            public SingleSource<String> apply(String token)
                                    throws BoughtNoLoginException, DualNotLoginException, VipNotLoginException {
                                SingleSource<String> source;
                                if (type == 209714) {
                                    String token2 = UserSession.getInstance().getUserInfo().token;
                                    source = ApiClientFactory.createService(AlbumApi.class)
                                            .getSimpleInfo(
                                                    token2, JsonUtils.parseLong(albumId),
                                                    JsonUtils.parseLong(audioId), 1, "android")
                                            .flatMap(new PlayPathMapper(albumId, audioId));
                                } else if (type == 209715) {
                                    source = fetchDualPurchase(albumId, audioId);
                                } else if (type == 209716) {
                                    source = fetchVipPurchase(
                                            true, albumId, audioId);
                                } else if (type == 209720) {
                                    // Checked here because fetchPurchaseFlag has no login guard of
                                    // its own. A false flag then fails with
                                    // DualNotBoughtException, and a true flag continues to the
                                    // dual purchase request.
                                    if (!UserSession.getInstance().isLogin()) {
                                        throw new DualNotLoginException();
                                    }
                                    source = fetchPurchaseFlag(
                                            albumId, audioId)
                                            .map(new DualPurchaseChecker())
                                            .flatMap(new DualRetryFunction(albumId, audioId));
                                } else if (type == 209718) {
                                    source = fetchVipPurchase(
                                            false, albumId, audioId);
                                } else if (type == 209717) {
                                    source = checkPurchase(
                                            true, albumId, audioId);
                                } else if (type == 209719) {
                                    source = checkPurchase(
                                            false, albumId, audioId);
                                } else {
                                    // Any unlisted type code produces an error with an empty
                                    // message.
                                    source = Single.error(new Exception(""));
                                }
                                return source;
                            }
                        }).compose(new IoMainTransformer());
        // Logs every error, but toasts only an ApiException with code 199 and a non-empty message.
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                logThrowable(throwable);
                if (throwable instanceof ApiException
                        && ((ApiException) throwable).getErrorCode() == 199
                        && !TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtils.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        };
        // This null check plus SingleDoOnError does what doOnError does: onError runs on each
        // error before it reaches the subscriber.
        ObjectHelper.requireNonNull(onError, "onError is null");
        return new SingleDoOnError<>(source, onError);
    }

    @Override
    public void onCleared() {
        // Runs the parent's onCleared() before clearing cacheManager.
        super.onCleared();
        cacheManager.onCleared();
    }
}
