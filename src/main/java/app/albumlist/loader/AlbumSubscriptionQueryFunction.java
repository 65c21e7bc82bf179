/*
 * First step of the purchase-check chain in AlbumListViewModel.loadTracks: it queries the user's
 * purchase status for this album with the captured user's token and uid, not the uid argument.
 */
package app.albumlist.loader;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.home.model.LimitFreeFlag;
import app.http.client.ApiClientFactory;
import app.util2.JsonUtils;
import app.wear.api.LoginPurchaseApi;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class AlbumSubscriptionQueryFunction implements Function<String, Single<? extends List<LimitFreeFlag>>> {

    public final AlbumInfo info;
    public final UserInfo user;

    public AlbumSubscriptionQueryFunction(AlbumListViewModel viewModel, AlbumInfo info, UserInfo user) {
        this.info = info;
        this.user = user;
    }

    @Override
    public Single<? extends List<LimitFreeFlag>> apply(String uid) throws Exception {
        // The album id is sent as a string and the uid parsed to long; the resulting list feeds
        // AlbumSubscriptionCheckFunction.
        return ApiClientFactory.createService(LoginPurchaseApi.class)
                .queryUserPurchaseStatus(String.valueOf(info.getAlbum_id()), user.token,
                        JsonUtils.parseLong(user.uid));
    }
}
