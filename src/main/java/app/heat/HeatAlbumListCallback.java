/*
 * Applies each page of the album heat ranking to HeatActivity's list, with ListResourceHandler
 * handling the shared empty and error views and a top offset. A non-empty page is appended,
 * load-more is marked complete and the activity's pageIndex moves on. A null or empty page ends
 * load-more. Network errors leave the screen for NetDisconnectActivity.
 */
package app.heat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.heat.HeatActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import album.rank.AlbumRankItem;
import app.ui.resource.ListResourceHandler;

import java.util.List;

public class HeatAlbumListCallback extends ListResourceHandler<Resource<List<AlbumRankItem>>> {
    public final HeatActivity activity;

    public HeatAlbumListCallback(HeatActivity activity,
                                 RecyclerView listView,
                                 BaseQuickAdapter adapter,
                                 View emptyView,
                                 int topOffset) {
        super(listView, adapter, emptyView, topOffset);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    /**
     * 网络错误时直接跳转网络错误页面
     */
    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    /**
     * 成功获取分页数据
     * @param data 分页数据
     */
    @Override
    public void onSuccess(Resource<List<AlbumRankItem>> data) {
        super.onSuccess(data);
        List<AlbumRankItem> list = data.data;
        // HeatAlbumListViewModel posts an empty list both when the page is past the known total
        // and when the server returns no items. Either case lands here and stops further paging.
        if (AppUtils.isNullOrEmpty(list)) {
            activity.bindings.adapter.loadMoreEnd();
        } else {
            // 将临时列表中的的元素添加到列表中
            adapter.addData(list);
            this.activity.bindings.adapter.loadMoreComplete();
            this.activity.pageIndex += 1;
        }
    }
}
