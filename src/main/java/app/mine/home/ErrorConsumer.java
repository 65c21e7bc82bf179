package app.mine.home;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

public class ErrorConsumer implements g.a.w.e_2 {

    public final MineHomeViewModel viewModel;

    public ErrorConsumer(MineHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        // A failure is logged, then still posted to resultLiveData as an error result.
        TimestampViewModel.logThrowable(t);

        viewModel.resultLiveData.i(Resource.error(""));
    }
}
