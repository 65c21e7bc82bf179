/*
 * Throttled click handler that reports the click, then sends the opposite of the view model's like
 * flag as heat for the activity's album. A success goes to SubscribeStateConsumer and an error to
 * LikeErrorConsumer. The subscription joins the view model's disposables.
 */
package app.setting;

import android.view.View;

import com.miroria.wearkid.ui.setting.BaseSettingActivity;

import app.text.AppUtils;
import app.http.client.ApiClientFactory;
import app.util2.ThrottledClickListener;
import app.wear.api.HeatApi;
import io.reactivex.disposables.Disposable;

public class FavoriteClickListener extends ThrottledClickListener {

    public final BaseSettingActivity activity;

    public FavoriteClickListener(BaseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        AppUtils.reportClick(53945);
        AlbumSubscribeViewModel viewModel = (AlbumSubscribeViewModel) activity.viewModel;
        long albumId = activity.albumId;
        // Toggled value: for example, like currently false sends true.
        boolean like = !((AlbumSubscribeViewModel) activity.viewModel).like;
        Disposable disposable = app.text.AppUtils.applySchedulers(
                ApiClientFactory.createService(HeatApi.class).pushAlbumHeat(albumId, like))
                .subscribe(new SubscribeStateConsumer(viewModel, like), new LikeErrorConsumer(viewModel));
        viewModel.disposables.add(disposable);
    }
}
