/*
 * Holds LiveData results for subscribe, collect and like actions on an album, and loads the
 * current subscribe status. Loading checks login first. It then chains a token request into the
 * AlbumApi status call, maps the response to a Boolean and posts it as a Resource to
 * subscribeResult. Each subscription is added to the inherited disposables.
 */
package app.setting;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.home.model.SubscribeState;
import app.http.client.ApiClientFactory;
import rx.transform.IoMainTransformer;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;

public class AlbumSubscribeViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<Boolean>> subscribeResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<Boolean>> collectResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<Boolean>> likeResult = new MutableLiveData<>();

    /**
     * Current like state; click handlers read it and send its opposite to the server.
     */
    public boolean like;

    public AlbumSubscribeViewModel(Application application) {
        super(application);
    }

    /**
     * Only asks for the current subscribe status and posts it.
     */
    public void loadSubscribeStatus(final long albumId) {
        // A logged-out user is reported as not subscribed, and no network call is made.
        if (!UserSession.getInstance().isLogin()) {
            subscribeResult.postValue(Resource.success(false));
            return;
        }
        // The token comes first, then the status call; a subscribe_status of 1 maps to true and
        // any other value maps to false.
        Disposable disposable = UserSession.getInstance().requestToken()
                .flatMap(token -> {
                    UserInfo userInfo = UserSession.getInstance().getUserInfo();
                    return ApiClientFactory.createService(AlbumApi.class)
                            .isSubscribed(token, JsonUtils.parseLong(userInfo.babyId), albumId);
                })
                .map(response -> response.getSubscribe_status()==1)
                .compose(new IoMainTransformer())
                .subscribe(subscribed -> subscribeResult.postValue(Resource.success((Boolean) subscribed)),
                        throwable -> {
                            logThrowable((Throwable) throwable);
                            // After logging, an error Resource with an empty message is posted.
                            subscribeResult.postValue(Resource.error(""));
                        });

        // This is the same disposables set that click listeners such as FavoriteClickListener add
        // their requests to.
        disposables.add(disposable);
    }
}
