/*
 * Reacts to the outcome of a paged track-list load and updates the album list screen held in
 * AlbumListActivityBase. Each outcome makes the menu view clickable again, and a network error
 * swaps the list for the disconnect screen. On success it records the page and widens the loaded
 * page range. It then prepends the rows if the page was fetched upward and appends them otherwise,
 * merging them into the play list. On the first success it also scrolls to the playing track.
 * SortOrderClickListener reads back the activity fields written here, so both must agree on what
 * each field holds.
 */
package app.albumlist.loader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivityBase;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.play.state.PlayerFlags;
import f.j.a.binding.MenuListBinding;
import app.home.model.TrackList;
import app.log.Logger2;
import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;

import java.util.List;

public class AlbumListResourceObserver extends ListResourceHandler<Resource<TrackList>> {

    private static final String TAG = "AlbumListActivity";

    public final AlbumListActivityBase activity;

    public AlbumListResourceObserver(
            AlbumListActivityBase activity,
            RecyclerView listView,
            BaseQuickAdapter adapter,
            View loadingView,
            int loadType) {
        super(listView, adapter, loadingView, loadType);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        // The menu is made clickable again on every terminal path: error view, load error, network
        // error and success.
        activity.findMenuView().setClickable(true);
        return activity.getErrorView();
    }

    @Override
    public void onLoadError(Resource<TrackList> data) {
        super.onLoadError(data);
        activity.findMenuView().setClickable(true);
    }

    @Override
    public void onNetworkError() {
        activity.findMenuView().setClickable(true);
        // Opens the disconnect screen and closes this list; the cast fails unless the activity is
        // an AlbumListActivity.
        NetDisconnectActivity.start((AlbumListActivity) activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<TrackList> data) {
        activity.findMenuView().setClickable(true);

        TrackList albumPageWrapper = data.data;

        Logger2.info(TAG, AppUtils.startBuilder("onChanged: mLoadedPage=")
                .append(this.activity.loadedTrackIds).append(" mTopPage=").append(this.activity.maxLoadedPage)
                .append(" mBottomPage=").append(this.activity.minLoadedPage).toString());
        // A success with no payload ends load-more; only with no rows it hides the list behind
        // the loading view.
        if (albumPageWrapper == null) {
            Logger2.info(TAG, "albumPageWrapper is null");
            if (activity.bindings.adapter.getData().isEmpty()) {
                activity.bindings.recyclerView.setVisibility(View.INVISIBLE);
                activity.bindings.view.setVisibility(View.VISIBLE);
            }
            activity.bindings.adapter.loadMoreEnd();
            return;
        }

        // Despite their names, firstVisiblePosition stores the total page count and footerLayoutId
        // the current page number; both are set before super.onSuccess runs.
        this.activity.firstVisiblePosition = albumPageWrapper.totalPage;
        this.activity.footerLayoutId = albumPageWrapper.currentPage;

        super.onSuccess(data);

        Logger2.info(TAG, "TotalPage", this.activity.firstVisiblePosition,
                "currentPage:", albumPageWrapper.currentPage,
                AppUtils.startBuilder(" mTopPage=").append(this.activity.maxLoadedPage)
                        .append("， mBottomPage=").append(this.activity.minLoadedPage).toString(),
                AppUtils.startBuilder("TotalPage=")
                        .append(this.activity.firstVisiblePosition).toString(),
                AppUtils.startBuilder("currentPage=")
                        .append(this.activity.footerLayoutId).toString());

        // loadedTrackIds holds page numbers, not track ids; a page already seen returns here so
        // its rows are never added twice.
        if (activity.loadedTrackIds.contains(albumPageWrapper.currentPage)) {
            Logger2.info(TAG, "onChanged: 此页已经加载过了");
            return;
        }
        Logger2.info(TAG, AppUtils.startBuilder("mLoadedPage.add ").append(albumPageWrapper.currentPage).toString());
        activity.loadedTrackIds.add(albumPageWrapper.currentPage);

        // A page above the topmost loaded one, after the first load, was fetched upwards
        boolean isUpFetch = albumPageWrapper.currentPage < activity.maxLoadedPage && activity.isLoading;

        // maxLoadedPage keeps the lowest page number loaded and minLoadedPage the highest. For
        // example, with pages 3 and 4 loaded and page 2 arriving after the first load, isUpFetch
        // is true and the pair becomes 2 and 4.
        activity.maxLoadedPage = Math.min(activity.maxLoadedPage, albumPageWrapper.currentPage);
        activity.minLoadedPage = Math.max(activity.minLoadedPage, albumPageWrapper.currentPage);
        if (app.player.base.PlayerManager.getDefault().isAscOrder()) {
            Logger2.info(TAG, "observeSuccess play asc");
            // In ascending order load-more ends once the highest loaded page reaches the total,
            // e.g. page 5 of 5, and up-fetch stays on while the top page is above 1.
            if (activity.minLoadedPage >= albumPageWrapper.totalPage) {
                activity.bindings.adapter.loadMoreEnd();
            } else {
                activity.bindings.adapter.loadMoreComplete();
            }
            activity.bindings.adapter.setUpFetchEnable(activity.maxLoadedPage > 1);
        } else {
            Logger2.info(TAG, "observeSuccess play desc");
            // Descending order turns off both paging directions, so only pages already loaded are
            // shown.
            activity.bindings.adapter.setUpFetchEnable(false);
            activity.bindings.adapter.setEnableLoadMore(false);
        }

        if (isUpFetch) {
            activity.bindings.adapter.setUpFetching(false);
            Logger2.info(TAG, "doLoadUpSuccess");
            activity.layoutManager.setReverseLayout(!app.player.base.PlayerManager.getDefault().isAscOrder());
            if (!app.text.AppUtils.isNullOrEmpty(albumPageWrapper.tracksBeans)) {
                // Up-fetched rows go in at index 0 and merge with the prepend flag set, keeping
                // adapter order and play list order in step.
                final List<PlayerFlags> items = AlbumListActivityBase.buildItems(this.activity,
                        albumPageWrapper.tracksBeans);
                ((BaseQuickAdapter) activity.bindings.adapter).addData(0, items);
                AlbumListActivityBase.mergePlayList(this.activity, albumPageWrapper.tracksBeans, true);
            }
        } else {
            Logger2.info(TAG, "doLoadNextSuccess");
            activity.layoutManager.setReverseLayout(!app.player.base.PlayerManager.getDefault().isAscOrder());
            if (!app.text.AppUtils.isNullOrEmpty(albumPageWrapper.tracksBeans)) {
                // Later pages append to the end and merge with the flag cleared.
                final List<PlayerFlags> items = AlbumListActivityBase.buildItems(activity,
                        albumPageWrapper.tracksBeans);
                ((BaseQuickAdapter) activity.bindings.adapter).addData(items);
                AlbumListActivityBase.mergePlayList(activity, albumPageWrapper.tracksBeans, false);
            }
        }
        // Only on the first success: find the row whose track id, as a string, equals the current
        // playable's id and scroll to it. Nothing scrolls if nothing plays or no row matches.
        if (!activity.isLoading) {
            final List<PlayerFlags> adapterData =
                    (List<PlayerFlags>) activity.bindings.adapter.getData();
            PlayerFlags flag;
            Playable currentPlayable = activity.player.getCurrentPlayable();
            int index = -1;
            for (int i = 0; i < adapterData.size(); i++) {
                flag = adapterData.get(i);
                if (currentPlayable != null && String.valueOf(flag.info.getTrack_id())
                        .equals(currentPlayable.getId())) {
                    index = adapterData.indexOf(flag);
                    Logger2.info(TAG, AppUtils.concat("getPlayIndex ", index));
                    break;
                }
            }
            if (index != -1) {
                ((MenuListBinding) activity.binding)
                        .listCommon.recycler.smoothScrollToPosition(index);
            }
        }

        // Later successes can now count as up-fetches and skip the scroll.
        activity.isLoading = true;
    }
}
