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

/**
 * Applies each loaded track page to the list. Pages may arrive before or after those already
 * shown, and each page is added once.
 */
public class ListenListPageWrapper extends ListResourceHandler<Resource<TrackList>> {
    public final ListenListActivity activity;

    public ListenListPageWrapper(ListenListActivity activity, RecyclerView recycler, BaseQuickAdapter adapter, View emptyView, int currentPage) {
        super(recycler, adapter, emptyView, currentPage);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return ListenListActivity.errorViewOf(activity);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<TrackList> resource) {
        // A success without data shows the empty view and ends load-more without calling the base
        // handler.
        if (resource.data == null) {
            Logger2.debug(ListenListActivity.tagOf(activity), "albumPageWrapper is null");
            activity.listHolder.listView.setVisibility(View.INVISIBLE);
            activity.listHolder.emptyView.setVisibility(View.VISIBLE);
            activity.listHolder.adapter.loadMoreEnd();
            return;
        }
        super.onSuccess(resource);
        ListenListActivity.setTotalPage(activity, resource.data.totalPage);
        activity.currentPage = resource.data.currentPage;
        // A page already in loadedPages only completes the load-more request, so its items are
        // never added twice. The total page count and currentPage are still updated first.
        if (activity.loadedPages.contains(activity.currentPage)) {
            activity.listHolder.adapter.loadMoreComplete();
            Logger2.debug(activity.tag, "onChanged: 此页已经加载过了");
            return;
        }
        //保存请求过的页数
        Logger2.debug(activity.tag, "mLoadedPage.add " + resource.data.currentPage);
        activity.loadedPages.add(resource.data.currentPage);

        // A page below minPage counts as an earlier page only after the first load. The first page
        // ever loaded is appended whatever its number.
        boolean isLoadBefore = false;
        if (resource.data.currentPage < activity.minPage) {
            if (activity.firstLoadDone) {
                isLoadBefore = true;
            }
        }

        activity.minPage = Math.min(activity.minPage, activity.currentPage);
        activity.maxPage = Math.max(activity.maxPage, activity.currentPage);

        // Load-more ends once the highest loaded page reaches totalPage. Up-fetch stays enabled
        // while the lowest loaded page is above 1.
        if (activity.maxPage >= resource.data.totalPage) {
            activity.listHolder.adapter.loadMoreEnd();
        } else {
            activity.listHolder.adapter.loadMoreComplete();
        }
        activity.listHolder.adapter.setUpFetchEnable(activity.minPage > 1);

        // Earlier pages are prepended to both list and playlist. Autoplay is requested only before
        // the first load completes.
        if (isLoadBefore) {
            activity.listHolder.adapter.setUpFetching(false);
            activity.listHolder.adapter.addData(0, ListenListActivity.toItems(activity, resource.data.tracksBeans));
            ListenListActivity.appendPlaylist(activity, resource.data.tracksBeans, true, !activity.firstLoadDone && activity.autoPlay);
        } else {
            activity.listHolder.adapter.addData(ListenListActivity.toItems(activity, resource.data.tracksBeans));
            ListenListActivity.appendPlaylist(activity, resource.data.tracksBeans, false, !activity.firstLoadDone && activity.autoPlay);
        }

        //随机播放逻辑
        if (activity.currentPage == 1 && activity.playMode == 1) {
            List<Playable> playableList = activity.player.getPlaylist();
            if (!AppUtils.isNullOrEmpty(playableList)) {
                Random random = new Random();
                int index = random.nextInt(playableList.size());
                Playable playable = playableList.get(index);

                activity.currentTrackId = JsonUtils.parseLong(playable.getId());
                activity.playTrack(playable, index);
            }
        }
        // On the first load only, scroll to the current track if the adapter holds it, and in mode
        // 2 also play it by id. currentTrackId must be non-null here.
        if (!activity.firstLoadDone && activity.currentTrackId > 0) {
            List adapterDatas = activity.listHolder.adapter.getData();
            int index = -1;
            for (Object item : adapterDatas) {
                PlayerFlags data = (PlayerFlags) item;
                if (data.info.getTrack_id() == activity.currentTrackId.longValue()) {
                    index = adapterDatas.indexOf(data);
                    Logger2.debug(activity.tag, "getCurrentPlayIndex", index);
                    break;
                }
            }
            if (index != -1) {
                activity.binding.listCommon.recyclerView.smoothScrollToPosition(index);
            }
            if (activity.playMode == 2 && activity.currentTrackId != 0) {
                activity.playTrackById(activity.currentTrackId);
            }
        }
        // Set last so every check above sees the state from before this page.
        activity.firstLoadDone = true;
    }
}
