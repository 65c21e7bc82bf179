package app.play.flow;

import com.miroria.wearkid.core.exception.TrackUnusableException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.player.base.util.NetworkUtils;
import app.resources2.TimestampViewModel;
import app.text.TextHelper;
import io.reactivex.functions.Consumer;

/**
 * Picks the error shown when loading an album's tracks fails.
 */
public final class TrackLoadErrorConsumer implements Consumer<Throwable> {

    public final PlayViewModel viewModel;

    public TrackLoadErrorConsumer(PlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        // An empty track page is checked first, so it shows the empty-album tip even when offline.
        // A connected device gets the server tip. Offline, only an empty-message error is set.
        if (throwable instanceof TrackUnusableException) {
            TextHelper.showStringError(viewModel.application,
                    app.player.R.string.tip_album_is_empty, viewModel.albumLiveData);
        } else if (NetworkUtils.isNetworkConnected(viewModel.application)) {
            TextHelper.showStringError(viewModel.application,
                    app.player.R.string.tip_server_over, viewModel.albumLiveData);
        } else {
            viewModel.albumLiveData.i(Resource.error( ""));
        }
    }
}
