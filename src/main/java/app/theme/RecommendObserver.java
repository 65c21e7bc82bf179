/*
 * Renders recommendations on the voice search result screen. On the first successful page it
 * inflates a stub into a two-column grid and builds a RecommendAdapter with header, empty view,
 * click and load-more listeners; later pages are appended. activity.refreshPage counts pages: it
 * grows after each page applied and goes back to 1 on an error before the grid exists. Errors hide
 * the title background, fail the load-more and call activity.onShown.
 */
package app.theme;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;
import com.miroria.wearkid.ui.voice_search.adapter.RecommendAdapter;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.home.model.ActivityResponse;
import app.barrage.widget.GridSpaceItemDecoration;
import app.barrage.widget.TextLoadMoreView;
import app.voicesearch.binding.SearchRecommendBinding;
import recycler.support.RecyclerScrollPauser;

public class RecommendObserver implements Observer<Resource<ActivityResponse.ActivityResult2.ActivityEntity>> {

    public final VoiceSearchResultActivity activity;

    public RecommendObserver(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<ActivityResponse.ActivityResult2.ActivityEntity> resource) {
        // A null resource carries no status, so it is ignored.
        if (resource == null) {
            return;
        }
        if (resource.status == Resource.Status.SUCCESS) {
            // Both lists are hidden before the grid is shown.
            activity.loadFailed = false;
            ((SearchRecommendBinding) activity.binding).recyclerList.setVisibility(View.INVISIBLE);
            ((SearchRecommendBinding) activity.binding).titleBg.setVisibility(View.INVISIBLE);
            ActivityResponse.ActivityResult2.ActivityEntity data = resource.data;

            //设置带标题的 RecyclerView
            if (activity.refreshPage == 1) {
                RecyclerView recyclerView = (RecyclerView) AppUtils.inflateStubWithVisibility(((SearchRecommendBinding) activity.binding).voiceStub, false);
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(AppUtils.getDimenByValue(8.0F), AppUtils.getDimenByValue(10.0F)));
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                RecyclerScrollPauser scrollPauser = activity.scrollPauser;
                // The scroll pauser is optional; it is attached only when the activity has one.
                if (scrollPauser != null) {
                    scrollPauser.setRecyclerView(recyclerView);
                }

                activity.recommendAdapter = new RecommendAdapter();
                RecommendAdapter adapter = activity.recommendAdapter;
                adapter.keyword = activity.searchQuery;
                adapter.bindToRecyclerView(recyclerView);
                // Keeps the tip header visible while the empty view shows, and clears earlier
                // headers so only one tip header is added.
                activity.recommendAdapter.setHeaderAndEmpty(true);
                activity.recommendAdapter.removeAllHeaderView();
                activity.recommendAdapter.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.item_recommend_tip_layout, recyclerView, false));
                activity.recommendAdapter.setEmptyView(R.layout.empty_no_data_layout, recyclerView);

                activity.recommendAdapter.setOnItemClickListener(new RecommendItemClickListener(this));

                activity.recommendAdapter.setLoadMoreView(new TextLoadMoreView());
                activity.recommendAdapter.setEnableLoadMore(true);
                activity.recommendAdapter.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
            }

            //数据为空，或者已经在加载更多且没数据，停止加载
            if (data == null || AppUtils.isNullOrEmpty(data.getAlbums())) {
                // Empty data on page 1 falls through so setNewData shows the empty view; on a
                // later page it ends load-more and returns without advancing refreshPage.
                if (activity.refreshPage != 1) {
                    activity.recommendAdapter.loadMoreEnd();
                    return;
                }
            }

            if (activity.refreshPage == 1) {
                if (data != null) {
                    activity.recommendAdapter.setNewData(data.getAlbums());
                } else {
                    // The adapter library treats null as an empty list, which brings up the empty
                    // view set above.
                    activity.recommendAdapter.setNewData(null);
                }
            } else {
                // data is non-null here: null data with refreshPage above 1 already returned.
                activity.recommendAdapter.addData(data.getAlbums());
                activity.recommendAdapter.loadMoreComplete();
            }
            // E.g. after the first page refreshPage goes from 1 to 2, so the next load-more asks
            // for page 2.
            activity.refreshPage++;
        } else if (resource.status == Resource.Status.ERROR) {
            ((SearchRecommendBinding) activity.binding).titleBg.setVisibility(View.INVISIBLE);

            // After an error before the grid is built, the next success counts as page 1 again and builds it;
            // a failed load-more keeps the built grid and its page.
            if (activity.refreshPage != 1 && activity.recommendAdapter != null) {
                activity.recommendAdapter.loadMoreFail();
            } else {
                activity.refreshPage = 1;
            }
            // loadFailed is raised only while the album search is still on its first page.
            if (activity.currentPage == 1 && !activity.loadFailed) {
                activity.loadFailed = true;
            }
            activity.onShown();
        }
    }
}
