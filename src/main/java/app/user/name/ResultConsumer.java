/*
 * Forwards each mapped Resource of Boolean unchanged to updateResultLiveData through postValue, so
 * it may be called from a background thread.
 */
package app.user.name;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class ResultConsumer implements Consumer<Resource<Boolean>> {
    public final UpdateNameViewModel viewModel;

    public ResultConsumer(UpdateNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Resource<Boolean> booleanResource) {
        viewModel.updateResultLiveData.postValue(booleanResource);
    }
}
