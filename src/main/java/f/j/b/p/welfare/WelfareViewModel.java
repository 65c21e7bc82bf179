package f.j.b.p.welfare;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;
import app.business.AppUtils;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.PermissionApi;
import app.home.model.ActivityResponse.Result.ActivityEntity;
import app.home.model.ActivityResponse.Result.ActivityEntity.FreeActivityAlbum;

import g.a.n_2;

import java.util.List;

public class WelfareViewModel extends ScrollThresholdController {

    /**
     * Pixel size for a 90-unit dimension, passed as both of the last two arguments to
     * getSubjectInfo.
     */
    public final int itemHeight = AppUtils.getDimenByValue(90.0F);

    public final p_2<Resource<List<FreeActivityAlbum>>> albumsResource = new p_2<>();

    public final p_2<String> titleResource = new p_2<>();

    public final p_2<Resource<FreeActivityAlbum>> receiveResource = new p_2<>();

    public WelfareViewModel(Application application) {
        super(application);
    }

    /**
     * Logged-in users get a fresh token, then their VIP info, mapped to a VIP flag; guests count
     * as non-VIP. Failures are logged and reported as an error. The subscription is added to
     * disposables.
     */
    public void loadAlbums() {
        g.a.u.b subscription = n_2.i(UserManager.getInstance().isLogin())
                .g(isLogin -> isLogin ? UserManager.getInstance().requestToken()
                        .g(new UserDataMapper())
                        .j(new VipTypeMapper()) : n_2.i(false))
                .g(isVip -> {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    // Login is checked again here: the token is sent only when logged in and is
                    // empty otherwise. The uid and cookie come from user info in both cases.
                    return ApiClientFactory.createService(PermissionApi.class).getSubjectInfo(
                            "5b4a4037d0b44be19bcee4c5f537bef2",
                            "",
                            userInfo.uid,
                            UserManager.getInstance().isLogin() ? userInfo.token : "",
                            0,
                            userInfo.cookie,
                            isVip,
                            1,
                            null,
                            itemHeight,
                            itemHeight);
                })
                .e(disposable -> albumsResource.i(Resource.loading()))
                .b(new IoMainTransformer())
                .n(response -> {
                    ActivityEntity entity = response.getResult().getEntity();
                    List<FreeActivityAlbum> albums = entity.getXxmLimitFreeActivityAlbums();
                    titleResource.i(entity.getName());
                    albumsResource.i(Resource.success(albums));
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    // The error carries an empty message, so no server text reaches the screen for
                    // this failure.
                    albumsResource.i(Resource.error(""));
                });
        disposables.c(subscription);
    }
}
