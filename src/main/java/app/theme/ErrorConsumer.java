/*
 * Logs a failed request and posts an error to viewModel.hotRankResult, the same LiveData
 * AlbumSearchConsumer fills, so observers see the failure either way.
 */
package app.theme;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {

    public final VoiceSearchViewModel viewModel;

    public ErrorConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        viewModel.hotRankResult.postValue(Resource.error(""));
    }
}
