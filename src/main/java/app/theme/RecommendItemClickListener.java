/*
 * When a recommended album is tapped, requests a user token, then flatMaps it into a search by the
 * album's origin id. Loading, success and error are reported through the consumers built on the
 * same SearchViewModel, and the subscription is stored in viewModel.disposables.
 */
package app.theme;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.business.UserSession;
import app.text.AppUtils;
import app.home.model.ActivityResponse;
import io.reactivex.disposables.Disposable;

public class RecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final RecommendObserver observer;

    public RecommendItemClickListener(RecommendObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum album =
                (ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum) adapter.getItem(position);
        // A null item means nothing at that position, so no request starts.
        if (album != null) {
            SearchViewModel viewModel = (SearchViewModel) observer.activity.viewModel;
            String originId = album.getOriginId();
            Disposable disposable = AppUtils.prepare(UserSession.getInstance().requestToken()
                    .flatMap(new SearchRequestFunction(viewModel, originId))
                    .doOnSubscribe(new AlbumListLoadingConsumer(viewModel)))
                    .subscribe(new AlbumListSuccessConsumer(viewModel), new AlbumListErrorConsumer(viewModel));
            // Storing the disposable ties the request to the view model's disposable set instead
            // of leaving it unreferenced.
            viewModel.disposables.add(disposable);
        }
    }
}
