/*
 * Supplies the next page of album results on load-more. When activity.isNluAlbumList is set the
 * list is complete, so load-more ends; otherwise the view model loads activity.currentPage of the
 * query, which AlbumListCallback advances after each non-empty page.
 */
package app.theme;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

public class ResultLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final VoiceSearchResultActivity activity;

    public ResultLoadMoreListener(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        if (activity.isNluAlbumList) {
            activity.searchAlbumAdapter.loadMoreEnd();
        } else {
            ((SearchViewModel) activity.viewModel).loadAlbumList(activity.searchQuery, activity.currentPage);
        }
    }
}
