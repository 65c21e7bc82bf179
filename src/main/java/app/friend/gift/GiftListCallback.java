/*
 * Applies each posted page of gift records to the gift-center list. An empty or null page ends
 * loading and sets the load-more footer text. That text is a formatted notice when the view
 * model's hasMoreData is set, and empty otherwise. A non-empty page is appended, load-more is
 * marked complete and the activity's pageIndex advances. A network error opens the disconnect
 * screen and finishes this activity.
 */
package app.friend.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.giftcenter.GiftCenterActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.barrage.widget.TextLoadMoreView;
import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;

import java.text.MessageFormat;
import java.util.Collection;

public final class GiftListCallback extends ListResourceHandler {

    public final GiftCenterActivity activity;

    public GiftListCallback(GiftCenterActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter,
            View loadingView, int reloadButtonResId) {
        super(recyclerView, adapter, loadingView, reloadButtonResId);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource resource) {
        super.onSuccess(resource);
        if (AppUtils.isNullOrEmpty((Collection) resource.data)) {
            // MessageFormat fills the view model's maxTotalCount into the
            // only_show_ten_hundred_data string.
            if (((GiftCenterViewModel) activity.viewModel).hasMoreData) {
                GiftCenterActivity centerActivity = activity;
                TextLoadMoreView textLoadMoreView = centerActivity.itemAdapter;
                // When itemAdapter is null, no footer text is set, but loadMoreEnd still runs.
                if (textLoadMoreView != null) {
                    textLoadMoreView.text = MessageFormat
                            .format(centerActivity.getString(R.string.only_show_ten_hundred_data),
                                    ((GiftCenterViewModel) activity.viewModel).maxTotalCount);
                }
            } else {
                TextLoadMoreView textLoadMoreView2 = activity.itemAdapter;
                if (textLoadMoreView2 != null) {
                    textLoadMoreView2.text = "";
                }
            }
            activity.bindings.adapter.loadMoreEnd();
        } else {
            ((BaseQuickAdapter) activity.bindings.adapter).addData((Collection) resource.data);
            activity.bindings.adapter.loadMoreComplete();
            activity.pageIndex++;
        }
    }
}
