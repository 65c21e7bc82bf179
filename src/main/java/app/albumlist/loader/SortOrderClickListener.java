/*
 * Throttled click handler on the sort button that flips play order between ascending and
 * descending. It does nothing but show a toast while the adapter is loading. Otherwise it swaps
 * the icon, the view tag and the player's sortOrder. It then resets list direction and paging from
 * the page range that AlbumListResourceObserver keeps on the activity.
 */
package app.albumlist.loader;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivityBase;

import app.log.Logger2;
import app.text.AppUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

public class SortOrderClickListener extends ThrottledClickListener {

    private static final String TAG = "AlbumListActivity";

    public final AlbumListActivityBase activity;

    /**
     * milliseconds is handed to ThrottledClickListener.
     */
    public SortOrderClickListener(AlbumListActivityBase activity, final int milliseconds) {
        super(milliseconds);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        final boolean loading = this.activity.bindings.adapter.isLoading();
        Logger2.warn(TAG, "sortView click loading");
        // The toast informs the user. The toggle below does not run while the adapter is
        // loading.
        if (loading) {
            ToastUtils.showToast("正在加载中", Toast.LENGTH_SHORT);
            return;
        }

        Logger2.info(TAG,
                AppUtils.startBuilder("sortView click: mLoadedPage=")
                        .append(this.activity.loadedTrackIds).append(" mTopPage=").append(this.activity.maxLoadedPage)
                        .append("， mBottomPage=").append(this.activity.minLoadedPage).toString(),
                AppUtils.startBuilder("TotalPage=")
                        .append(this.activity.firstVisiblePosition).toString(),
                AppUtils.startBuilder("currentPage=")
                        .append(this.activity.footerLayoutId).toString());
        // The view's tag holds the current order; anything other than "asc", including a null tag,
        // switches to ascending.
        if ("asc".equals(v.getTag())) {
            app.text.AppUtils.trackClickEvent(50094);
            ToastUtils.showToast("设置为倒序播放", Toast.LENGTH_SHORT);
            ((ImageView) v).setImageResource(R.drawable.ic_inverted_order);
            v.setTag("desc");
            this.activity.player.sortOrder = "desc";
        } else {
            app.text.AppUtils.trackClickEvent(50093);
            ToastUtils.showToast("设置为正序播放", Toast.LENGTH_SHORT);
            ((ImageView) v).setImageResource(R.drawable.ic_order);
            v.setTag("asc");
            this.activity.player.sortOrder = "asc";
        }
        // footerLayoutId holds the current page and firstVisiblePosition the total page count,
        // both written by AlbumListResourceObserver. The current page is folded into the loaded
        // range as a successful load does.
        activity.maxLoadedPage = Math.min(activity.maxLoadedPage, activity.footerLayoutId);
        activity.minLoadedPage = Math.max(activity.minLoadedPage, activity.footerLayoutId);
        // The branch follows PlayerManager.getDefault().isAscOrder(), not the tag.
        if (!app.player.base.PlayerManager.getDefault().isAscOrder()) {
            // Descending reverses the layout and turns off both paging directions, as the observer
            // does.
            activity.layoutManager.setReverseLayout(true);
            activity.bindings.adapter.setUpFetchEnable(false);
            activity.bindings.adapter.setEnableLoadMore(false);
        } else {
            activity.layoutManager.setReverseLayout(false);
            // When the highest loaded page has reached the total, e.g. 5 of 5, load-more is
            // enabled and at once marked ended; otherwise it is only enabled. Up-fetch stays on
            // while the top page is above 1.
            if (activity.minLoadedPage >= activity.firstVisiblePosition) {
                activity.bindings.adapter.setEnableLoadMore(true);
                activity.bindings.adapter.loadMoreEnd();
            } else {
                activity.bindings.adapter.setEnableLoadMore(true);
            }
            activity.bindings.adapter.setUpFetchEnable(activity.maxLoadedPage > 1);
        }
    }
}
