/*
 * Error branch of the album request: logs the throwable and posts an error Resource with an empty
 * message to albumInfoResult, so its observers see ERROR.
 */
package app.home;

import app.resources2.TimestampViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class HomeAlbumErrorConsumer implements io.reactivex.functions.Consumer {
    public final BaseHomeViewModel viewModel;

    public HomeAlbumErrorConsumer(BaseHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        viewModel.albumInfoResult.postValue(Resource.error(""));
    }
}
