/*
 * Error end of an album stream: logs the throwable through TimestampViewModel and posts an error
 * resource with an empty message to the view model's albumLiveData.
 */
package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public final class ShareErrorConsumer implements Consumer<Throwable> {

    public final AlbumPlayViewModel viewModel;

    public ShareErrorConsumer(AlbumPlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        viewModel.albumLiveData.postValue(Resource.error( ""));
    }
}
