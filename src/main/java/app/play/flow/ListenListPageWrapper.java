/*
 * Merges each page of tracks for ListenListActivity into the adapter and the play list, and tracks
 * which pages are loaded. onSuccess records the page and decides whether it goes before the shown
 * items (an earlier page fetched upward) or after them. It then updates the page bounds and
 * load-more state, and handles random play, scrolling to the requested track and playing it.
 * onSuccess sets isRequesting to true at its end, so steps that need it false run on the first
 * handled page.
 */
package app.play.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.ListenListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.home.model.TrackList;
import app.log.Logger2;
import app.text.AppUtils;
import app.play.state.PlayerFlags;
import app.ui.resource.ListResourceHandler;
import app.util2.JsonUtils;

import java.util.List;
import java.util.Random;

public class ListenListPageWrapper extends ListResourceHandler<Resource<TrackList>> {
    public final ListenListActivity activity;

    public ListenListPageWrapper(ListenListActivity activity, RecyclerView recycler, BaseQuickAdapter adapter, View emptyView, int tipMode) {
        super(recycler, adapter, emptyView, tipMode);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return ListenListActivity.getListContainer(activity);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        // Finishing after starting the disconnect screen keeps the empty list from staying
        // underneath it.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<TrackList> resource) {
        // With no data, the list is hidden, the placeholder view is shown, and load-more is ended
        // so no more pages are requested.
        if (resource.data == null) {
            Logger2.debug(ListenListActivity.getTagForLoad(activity), "albumPageWrapper is null");
            activity.bindings.recyclerView.setVisibility(View.INVISIBLE);
            activity.bindings.view.setVisibility(View.VISIBLE);
            activity.bindings.adapter.loadMoreEnd();
            return;
        }
        super.onSuccess(resource);
        ListenListActivity.setPageCount(activity, resource.data.totalPage);
        // The previous currentPage is kept so it can be restored as the highest page once the new
        // page number has been checked.
        int highestPage = activity.currentPage;
        activity.currentPage = resource.data.currentPage;
        // A page already in trackIdSet only completes the load-more request, so its items are
        // never added twice. The total page count and currentPage are still updated first.
        if (activity.trackIdSet.contains(activity.currentPage)) {
            activity.bindings.adapter.loadMoreComplete();
            Logger2.debug(activity.tag, "onChanged: 此页已经加载过了");
            return;
        }
        //保存请求过的页数
        Logger2.debug(activity.tag, "mLoadedPage.add " + resource.data.currentPage);
        activity.trackIdSet.add(resource.data.currentPage);

        // A page below maxPage counts as an earlier page only after the first load. The first page
        // ever loaded is appended whatever its number.
        boolean isLoadBefore = false;
        if (resource.data.currentPage < activity.maxPage) {
            if (activity.isRequesting) {
                isLoadBefore = true;
            }
        }

        // After this step maxPage holds the lowest page loaded and currentPage the highest. For
        // example, with pages 5 then 3 loaded: highestPage 5 and page 3 give maxPage 3 and
        // currentPage max(5, 3) = 5.
        activity.maxPage = Math.min(activity.maxPage, activity.currentPage);
        activity.currentPage = Math.max(highestPage, resource.data.currentPage);

        // Load-more ends once the highest loaded page reaches the total page count. Otherwise the
        // current request is simply completed.
        if (activity.currentPage >= resource.data.totalPage) {
            activity.bindings.adapter.loadMoreEnd();
        } else {
            activity.bindings.adapter.loadMoreComplete();
        }
        // Fetching upward stays enabled while the lowest loaded page is above 1.
        activity.bindings.adapter.setUpFetchEnable(activity.maxPage > 1);

        // Earlier pages are inserted at adapter position 0 and passed to updatePlayList with true.
        // The clear flag can be true only on the first handled page.
        if (isLoadBefore) {
            activity.bindings.adapter.setUpFetching(false);
            ((BaseQuickAdapter) activity.bindings.adapter).addData(0, ListenListActivity.warpTrackItems(activity, resource.data.tracksBeans));
            ListenListActivity.updatePlayList(activity, resource.data.tracksBeans, true, !activity.isRequesting && activity.clearPlayList);
        } else {
            ((BaseQuickAdapter) activity.bindings.adapter).addData(ListenListActivity.warpTrackItems(activity, resource.data.tracksBeans));
            ListenListActivity.updatePlayList(activity, resource.data.tracksBeans, false, !activity.isRequesting && activity.clearPlayList);
        }

        //随机播放逻辑
        if (activity.currentPage == 1 && activity.playType == 1) {
            List<Playable> playableList = activity.player.getPlaylist();
            if (!AppUtils.isNullOrEmpty(playableList)) {
                Random random = new Random();
                int index = random.nextInt(playableList.size());
                Playable playable = playableList.get(index);

                activity.trackId = JsonUtils.parseLong(playable.getId());
                activity.startPlayback(playable, index);
            }
        }
        // Only on the first page: it looks up the adapter position of the requested track and
        // scrolls to it, and when playType is 2 it also starts that track by id.
        if (!activity.isRequesting && activity.trackId > 0) {
            List adapterDatas = activity.bindings.adapter.getData();
            int index = -1;
            for (Object item : adapterDatas) {
                PlayerFlags data = (PlayerFlags) item;
                if (data.info.getTrack_id() == activity.trackId.longValue()) {
                    index = adapterDatas.indexOf(data);
                    Logger2.debug(activity.tag, "getCurrentPlayIndex", index);
                    break;
                }
            }
            if (index != -1) {
                activity.binding.listCommon.recycler.smoothScrollToPosition(index);
            }
            if (activity.playType == 2 && activity.trackId != 0) {
                activity.playTrackById(activity.trackId);
            }
        }
        // Every later page is treated as a follow-up load.
        activity.isRequesting = true;
    }
}
