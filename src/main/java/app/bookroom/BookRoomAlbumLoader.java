/*
 * Connects the album list screen to the shared list resource handling. Errors use the activity's
 * error view, and a network error replaces the screen with the disconnect screen. Each successful
 * page is appended to the adapter while the activity's page counter moves forward.
 */
package app.bookroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.bookroom.BookRoomActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;

import java.util.List;

/**
 * 宝宝绘本页的具体逻辑
 *
 */
public class BookRoomAlbumLoader extends ListResourceHandler<Resource<List<AlbumInfo>>> {

    public final BookRoomActivity mActivity;

    public BookRoomAlbumLoader(BookRoomActivity activity, RecyclerView listView, BaseQuickAdapter adapter, View view, int loadType) {
        super(listView, adapter, view, loadType);
        mActivity = activity;
    }

    @Override
    public View getErrorView() {
        return mActivity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(mActivity);
        // The book room activity is closed after opening the disconnect screen.
        mActivity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        // The base handling runs first, then the load-more state is set.
        super.onSuccess(resource);
        // A null or empty page means no more albums, so load-more is ended and pageIndex is left
        // as it is.
        if (AppUtils.isNullOrEmpty(resource.data)) {
            mActivity.bindings.adapter.loadMoreEnd();
        } else {
            adapter.addData(resource.data);
            mActivity.bindings.adapter.loadMoreComplete();
            // Only a non-empty page advances pageIndex, so the next load asks for the following
            // page.
            mActivity.pageIndex++;
        }
    }
}
