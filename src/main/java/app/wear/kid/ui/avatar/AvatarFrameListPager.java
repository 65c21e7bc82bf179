/*
 * Handles avatar frame list results for the frame fragment, on top of ListResourceHandler. A
 * network error opens the disconnect screen and closes the current one. A success either appends
 * the page to frameAdapter and advances the fragment's page counter, or ends load-more when the
 * page is empty.
 */
package app.wear.kid.ui.avatar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;
import app.user.model.avatar.AvatarItem;
import app.ui.resource.ListResourceHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.avatar.AvatarFrameListFragment;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

/**
 * 头像框
 */
public class AvatarFrameListPager extends ListResourceHandler<Resource<List<AvatarItem>>> {

    public final AvatarFrameListFragment fragment;

    public AvatarFrameListPager(AvatarFrameListFragment fragment,
            RecyclerView rv, BaseQuickAdapter adapter,
            View emptyView, int topMargin) {
        super(rv, adapter, emptyView, topMargin);
        this.fragment = fragment;
    }

    @Override public void onNetworkError() {
        // The disconnect screen is started before the current activity finishes, so the user is
        // left on it.
        NetDisconnectActivity.start(fragment.getActivity());
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override public void onSuccess(Resource<List<AvatarItem>> result) {
        super.onSuccess(result);
        // An empty result also arrives when the view model skips a request past its threshold and
        // posts a success with no data. That case ends load-more here.
        if (AppUtils.isNullOrEmpty(result.data)) {
            fragment.frameAdapter.loadMoreEnd();
        } else {
            fragment.frameAdapter.addData(result.data);
            fragment.frameAdapter.loadMoreComplete();
            // page advances only for a non-empty page, so the next load asks for the following
            // page number.
            fragment.page++;
        }
    }

    @Override public View getErrorView() {
        return fragment.getView();
    }

}
