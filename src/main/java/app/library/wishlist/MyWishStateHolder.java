package app.library.wishlist;

import app.ui.binding.WishBinding;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.library.wishlist.MyWishActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;
import app.wish.sign.WishSignInfo;

/**
 * 愿望单
 */
public final class MyWishStateHolder extends RetryResourceHandler<Resource<WishSignInfo>> {
    /**
     * The scroll wrapper is hidden here and shown again only in onSuccess, so the wish layout is
     * never visible without data in it.
     */
    private final MyWishActivity activity;

    public MyWishStateHolder(MyWishActivity activity, View contentParentView) {
        super(contentParentView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.getViewStubInflatedView(((WishBinding) activity.binding).networkErrorStub);
    }

    @Override
    public void onLoadError(Resource<WishSignInfo> resource) {
        super.onLoadError(resource);
        // Keeps the wish layout hidden while the content state is shown; onSuccess makes it visible
        // once data is ready.
        ((WishBinding) activity.binding).svWrapper.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNetworkError() {
        // With no network the page opens the disconnect screen and closes itself, so going back
        // does not return to an empty wish page.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<WishSignInfo> resource) {
        super.onSuccess(resource);
        ((WishBinding) activity.binding).svWrapper.setVisibility(View.VISIBLE);
        activity.bindWishInfo(resource.data);
    }

    @Override
    public void onRetry() {
        // Retry repeats the full wish list request through the activity's view model.
        ((MyWishViewModel) activity.viewModel).loadWishList();
    }



}
