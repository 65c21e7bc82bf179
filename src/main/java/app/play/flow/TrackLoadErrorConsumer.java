/*
 * Error end of loadAlbumTracks. Logs the error, then picks what albumLiveData receives by cause:
 * the empty-album tip, the server tip when online, or an error with an empty message when offline.
 */
package app.play.flow;

import com.miroria.wearkid.core.exception.TrackUnusableException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.player.session.PlayerRegistry;
import app.resources2.TimestampViewModel;
import app.text.AppUtils;
import io.reactivex.functions.Consumer;
import com.miroria.wearkid.pro.R;

public final class TrackLoadErrorConsumer implements Consumer<Throwable> {

    public final PlayViewModel viewModel;

    public TrackLoadErrorConsumer(PlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        if (throwable instanceof TrackUnusableException) {
            AppUtils.showStringError(viewModel.getApplication(),
                    R.string.tip_album_is_empty, viewModel.albumLiveData);
        } else if (PlayerRegistry.isNetworkConnected(viewModel.getApplication())) {
            AppUtils.showStringError(viewModel.getApplication(),
                    R.string.tip_server_over, viewModel.albumLiveData);
        } else {
            viewModel.albumLiveData.postValue(Resource.error( ""));
        }
    }
}
