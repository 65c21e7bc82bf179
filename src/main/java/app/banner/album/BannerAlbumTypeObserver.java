/*
 * Turns the result of an album lookup into a jump to the player and closes the banner album screen
 * in every outcome. A non-empty result opens its first album. Before that, the album is tagged
 * with the activity's page-source info and the external type when each is set, and the stat tag is
 * broadcast if present. An empty result shows a toast, and a network error opens the disconnect
 * screen instead. Retry reloads the same album id through the activity's view model.
 */
package app.banner.album;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.binding.ViewStubBinding;
import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;
import app.util2.ToastUtils;

import java.util.List;

public class BannerAlbumTypeObserver extends RetryResourceHandler<Resource<List<AlbumInfo>>> {

    public final BannerAlbumTypeActivity activity;
    public final String albumId;
    public final String otherType;
    public final String statTag;
    /**
     * A value of -1 makes onSuccess call BasePlayActivity.start with only the album; any other
     * value, such as 42, is passed to launchPlayPage together with 0 as the last argument.
     */
    public final long trackId;

    public BannerAlbumTypeObserver(BannerAlbumTypeActivity activity,
            View contentView, String albumId, String otherType, String statTag,
            long trackId) {
        super(contentView);
        this.activity = activity;
        this.albumId = albumId;
        this.otherType = otherType;
        this.statTag = statTag;
        this.trackId = trackId;
    }

    @Override
    public View getErrorView() {
        // The error view is inflated from the network-error stub of the activity binding, so
        // activity.binding must be a ViewStubBinding or the cast fails.
        return AppUtils.inflateStub(((ViewStubBinding) activity.binding).networkErrorViewStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        if (AppUtils.isNullOrEmpty(resource.data)) {
            ToastUtils.showShort(R.string.tip_server_over);
            activity.finish();
            return;
        }

        final AlbumInfo albumInfo = resource.data.get(0);

        // 设置页面统计信息
        if (!TextUtils.isEmpty(activity.albumPageInfo)) {
            albumInfo.setPageSourceInfo(activity.albumPageInfo);
        }
        // 外部标识
        if (!TextUtils.isEmpty(otherType)) {
            albumInfo.setOtherType(otherType);
        }

        if (!TextUtils.isEmpty(statTag)) {
            AppUtils.broadcastUploadSuccess(statTag);
        }

        if (trackId == -1) {
            BasePlayActivity.start(activity, albumInfo, true);
        } else {
            BasePlayActivity.launchPlayPage(activity, albumInfo, true, trackId, 0);
        }

        activity.finish();
    }

    @Override
    public void onRetry() {
        ((BannerAlbumTypeViewModel) activity.viewModel).loadAlbums(albumId, activity.albumSupplier);
    }

}
