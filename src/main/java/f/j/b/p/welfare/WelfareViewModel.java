/*
 * View model for the welfare screen. loadAlbums works out whether the user is a VIP, requests the
 * limited-free album subject, and posts a loading state, then the title and album list or an
 * error. Observers in the activity read albumsResource, titleResource and receiveResource, and the
 * receive consumers post to receiveResource.
 */
package f.j.b.p.welfare;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.PermissionApi;
import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity;
import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity.FreeActivityAlbum;

import io.reactivex.Single;

import java.util.List;

public class WelfareViewModel extends ScrollThresholdController {

    /**
     * Computed once from 90.0 and sent twice, as the last two arguments of getSubjectInfo.
     */
    public final int itemHeight = AppUtils.getDimenByValue(90.0F);

    public final MutableLiveData<Resource<List<FreeActivityAlbum>>> albumsResource = new MutableLiveData<>();

    public final MutableLiveData<String> titleResource = new MutableLiveData<>();

    public final MutableLiveData<Resource<FreeActivityAlbum>> receiveResource = new MutableLiveData<>();

    public WelfareViewModel(Application application) {
        super(application);
    }

    public void loadAlbums() {
        // When the user is logged in, the chain turns the token into parent info and then into a
        // VIP flag. Otherwise it emits false without any network call. Either way the flag feeds
        // the subject request.
        io.reactivex.disposables.Disposable subscription = Single.just(UserSession.getInstance().isLogin())
                .flatMap(isLogin -> isLogin ? UserSession.getInstance().requestToken()
                        .flatMap(new UserDataMapper())
                        .map(new VipTypeMapper()) : Single.just(false))
                .flatMap(isVip -> {
                    // The user info is read when the flag arrives, and the token is sent only if
                    // the session is still logged in at that moment.
                    UserInfo userInfo = UserSession.getInstance().getUserInfo();
                    return ApiClientFactory.createService(PermissionApi.class).getSubjectInfo(
                            "5b4a4037d0b44be19bcee4c5f537bef2",
                            "",
                            userInfo.uid,
                            UserSession.getInstance().isLogin() ? userInfo.token : "",
                            0,
                            userInfo.cookie,
                            (Boolean) isVip,
                            1,
                            null,
                            itemHeight,
                            itemHeight);
                })
                .doOnSubscribe(disposable -> albumsResource.postValue(Resource.loading()))
                .compose(new IoMainTransformer())
                .subscribe(response -> {
                    ActivityEntity entity = ((app.home.model.ActivityResponse) response).getResult().getEntity();
                    // The title is posted before the albums.
                    List<FreeActivityAlbum> albums = entity.getXxmLimitFreeActivityAlbums();
                    titleResource.postValue(entity.getName());
                    albumsResource.postValue(Resource.success(albums));
                }, throwable -> {
                    TimestampViewModel.logThrowable((Throwable) throwable);
                    // Any failure in the chain, token, parent info or subject request posts a
                    // single error with an empty message.
                    albumsResource.postValue(Resource.error(""));
                });
        // The subscription is added to the inherited disposables so it can be disposed of together
        // with the rest.
        disposables.add(subscription);
    }
}
