/*
 * Error branch of the screen pop request: logs the throwable through TimestampViewModel and posts
 * an error Resource with an empty message to screenPopResult.
 */
package app.home;

import app.resources2.TimestampViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class ScreenPopErrorConsumer implements io.reactivex.functions.Consumer {

    public final ScreenPopViewModel viewModel;

    public ScreenPopErrorConsumer(ScreenPopViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        viewModel.screenPopResult.postValue(Resource.error(""));
    }
}
