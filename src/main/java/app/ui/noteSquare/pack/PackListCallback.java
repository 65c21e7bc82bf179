/*
 * Applies pages of the user's pack records to MyPackActivity's list after ListResourceHandler's
 * own handling. An empty page past the first stops further loading, with a footer note when the
 * view model reports the maximum count was reached. A first page, or any non-empty page, replaces
 * the data on page 1 or is appended otherwise, and then moves the activity's page counter on. A
 * network error opens the disconnect screen.
 */
package app.ui.noteSquare.pack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.noteSquare.pack.MyPackActivity;
import com.miroria.wearkid.ui.noteSquare.pack.PackListAdapter;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.binding.PackExpireBinding;
import app.library.album.LoadMoreFooterView;
import app.ui.resource.ListResourceHandler;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;

/**
 * 我的礼包列表回调
 */

public final class PackListCallback extends ListResourceHandler {

    public final MyPackActivity activity;

    public PackListCallback(MyPackActivity activity, RecyclerView listView, PackListAdapter adapter, View loadingView, int errorLayoutResId) {
        super(listView, adapter, loadingView, errorLayoutResId);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        // The error view is inflated from a stub in the activity's binding.
        return AppUtils.inflateStub(((PackExpireBinding) activity.binding).networkErrorStub);
    }

    @Override
    public void onNetworkError() {
        // Finishing the activity leaves the disconnect screen in place of this list.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource resource) {
        // The base handling runs before the paging logic below.
        super.onSuccess(resource);

        // An empty first page still takes the else branch, so setNewData clears the list and page
        // moves to 2.
        if (AppUtils.isNullOrEmpty((Collection) resource.data) && activity.page != 1) {
            LoadMoreFooterView footerView = activity.expireFooterView;
            PackListViewModel viewModel = (PackListViewModel) this.activity.viewModel;
            // PackListViewModel sets this when the total count equals the maximum count, for
            // example 1000 of 1000.
            if (viewModel.lastPageReached) {
                // 已达到最大返回数量
                if (footerView != null) {
                    // MessageFormat puts maxTotalCount into the string's placeholder.
                    footerView.emptyText = MessageFormat.format(activity.getString(R.string.only_show_ten_hundred_data), viewModel.maxTotalCount);
                }
            } else {
                if (footerView != null) {
                    // Cleared so a note from an earlier load does not linger.
                    footerView.emptyText = "";
                }
            }

            activity.expireAdapter.loadMoreEnd();
        } else {
            // 第一页替换数据，之后追加
            if (activity.page == 1) {
                this.activity.expireAdapter.setNewData((List) resource.data);
            } else {
                this.activity.expireAdapter.addData((Collection) resource.data);
                this.activity.expireAdapter.loadMoreComplete();
            }
            // page moves only after a first page or a non-empty page, so once the end is reached
            // it stays put.
            activity.page++;
        }
    }

}
