/*
 * On load-more of the recommendation grid, asks the SearchViewModel for the next page using a
 * fixed id string and activity.refreshPage, which RecommendObserver advances after each page
 * applied.
 */
package app.theme;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RecommendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final RecommendObserver observer;

    public RecommendLoadMoreListener(RecommendObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onLoadMoreRequested() {
        ((SearchViewModel) observer.activity.viewModel).searchAlbums("bca00c395dc54de7bf59643d6cc4a769", observer.activity.refreshPage);
    }
}
