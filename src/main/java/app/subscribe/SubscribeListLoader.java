/*
 * Feeds pages of subscribed albums into the list through ListResourceHandler, which also takes the
 * loading view and the default page size. A success with data appends it, marks load-more complete
 * and advances the activity's pageIndex. A success with no data ends load-more, and a network
 * error opens the disconnect screen and finishes the activity.
 */
package app.subscribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

public class SubscribeListLoader extends ListResourceHandler<Resource<List<AlbumInfo>>> {

    public final SubscribeActivity activity;

    public SubscribeListLoader(SubscribeActivity activity, RecyclerView contentView,
            BaseQuickAdapter adapter, View loadingView, int defaultPageSize) {
        super(contentView, adapter, loadingView, defaultPageSize);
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
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        super.onSuccess(resource);
        // The empty case covers the Resource.success() the view model posts past its threshold or
        // when there is no more data. In that case pageIndex stays where it is and load-more is
        // ended.
        if (AppUtils.isNullOrEmpty(resource.data)) {
            activity.bindings.adapter.loadMoreEnd();
        } else {
            adapter.addData(resource.data);
            activity.bindings.adapter.loadMoreComplete();
            activity.pageIndex++;
        }
    }
}
