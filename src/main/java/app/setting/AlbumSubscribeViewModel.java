package app.setting;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserManager;
import app.home.model.SubscribeState;
import app.http.client.ApiClientFactory;
import rx.transform.IoMainTransformer;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import d.o.p_2;

/**
 * Holds the subscribe, collect and like results for a single album screen.
 */
public class AlbumSubscribeViewModel extends TimestampViewModel {

    public final p_2<Resource<Boolean>> subscribeResult = new p_2<>();
    public final p_2<Resource<Boolean>> collectResult = new p_2<>();
    public final p_2<Resource<Boolean>> likeResult = new p_2<>();

    /**
     * Current like state. FavoriteClickListener sends its negation.
     */
    public boolean like;

    public AlbumSubscribeViewModel(Application application) {
        super(application);
    }

    /**
     * Despite the name, this only asks for the current subscribe status and posts it.
     */
    public void toggleSubscribe(final long albumId) {
        // A logged-out user gets a success with false, and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            subscribeResult.i(Resource.success(false));
            return;
        }
        // A token is fetched first, because the status query needs it together with the baby id.
        g.a.u.b disposable = UserManager.getInstance().requestToken()
                .g(token -> {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    return ApiClientFactory.createService(AlbumApi.class)
                            .getSubscribeStatus(token, JsonUtils.parseLong(userInfo.babyId), albumId);
                })
                .j(response -> ((SubscribeState) response).getSubscribe_status()==1)
                .b(new IoMainTransformer())
                .n(subscribed -> subscribeResult.i(Resource.success((Boolean) subscribed)),
                        throwable -> {
                            logThrowable((Throwable) throwable);
                            subscribeResult.i(Resource.error(""));
                        });

        disposables.c(disposable);
    }
}
