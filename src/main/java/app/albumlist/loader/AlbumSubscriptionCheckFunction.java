/*
 * Second step of the purchase-check chain: looks for an entry whose key equals the album id,
 * stores its value in the view model's subscribed field, and passes that value on to
 * AlbumPageLoadFunction.
 */
package app.albumlist.loader;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.text.AppUtils;
import app.home.model.LimitFreeFlag;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class AlbumSubscriptionCheckFunction implements Function<List<LimitFreeFlag>, Single<? extends Boolean>> {

    public final AlbumListViewModel viewModel;

    public final AlbumInfo info;
    public final UserInfo user;
    public final long timestamp;

    public AlbumSubscriptionCheckFunction(AlbumListViewModel viewModel, AlbumInfo info, UserInfo user, long timestamp) {
        this.viewModel = viewModel;
        this.info = info;
        this.user = user;
        this.timestamp = timestamp;
    }

    @Override
    public Single<? extends Boolean> apply(List<LimitFreeFlag> resultPage) throws Exception {

        // Defaulting to false first means a missing entry or an empty list leaves subscribed false
        // rather than null, so loadTracks does not repeat the check.
        viewModel.subscribed = false;
        if (!AppUtils.isNullOrEmpty(resultPage)) {
            for (LimitFreeFlag bean : resultPage) {
                if (info.getAlbum_id() == bean.getKey()) {
                    viewModel.subscribed = bean.isValue();
                    break;
                }
            }
        } else {
            viewModel.subscribed = false;
        }

        return Single.just(viewModel.subscribed);
    }
}
