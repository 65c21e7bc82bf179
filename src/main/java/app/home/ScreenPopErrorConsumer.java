package app.home;

import app.resources2.TimestampViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class ScreenPopErrorConsumer implements g.a.w.e_2 {

    public final ScreenPopViewModel viewModel;

    public ScreenPopErrorConsumer(ScreenPopViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Logs the failure, then hands screenPopResult an error Resource with an empty message.
     */
    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        viewModel.screenPopResult.i(Resource.error(""));
    }
}
