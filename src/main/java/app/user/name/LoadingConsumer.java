package app.user.name;

import com.miroria.wearkid.core.http.api.entity.Resource;

import g.a.w.e_2;

public class LoadingConsumer implements e_2<g.a.u.b> {
    public final UpdateNameViewModel viewModel;

    public LoadingConsumer(UpdateNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Posts a loading state each time it is called, ahead of the result or error posted by the
     * other consumers.
     */
    @Override
    public void accept(g.a.u.b disposable) {
        viewModel.updateResultLiveData.i(Resource.loading());
    }
}
