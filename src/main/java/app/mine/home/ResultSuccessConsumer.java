package app.mine.home;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.UserExpInfo;

public class ResultSuccessConsumer implements g.a.w.e_2 {

    public final MineHomeViewModel viewModel;

    public ResultSuccessConsumer(MineHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        UserExpInfo data = (UserExpInfo) o;
        // Every mapped value is posted as a success; ResponseMapper ensures it is never null.
        viewModel.resultLiveData.i(Resource.success(data));
    }
}
