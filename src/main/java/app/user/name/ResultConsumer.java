package app.user.name;

import com.miroria.wearkid.core.http.api.entity.Resource;

import g.a.w.e_2;

/**
 * Forwards each mapped update result unchanged into updateResultLiveData.
 */
public class ResultConsumer implements e_2<Resource<Boolean>> {
    public final UpdateNameViewModel viewModel;

    public ResultConsumer(UpdateNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Resource<Boolean> booleanResource) {
        viewModel.updateResultLiveData.i(booleanResource);
    }
}
