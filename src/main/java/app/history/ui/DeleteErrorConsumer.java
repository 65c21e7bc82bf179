/*
 * Handles errors from the play-history delete request: any failure posts an error resource with an
 * empty message to the view model's deleteData.
 */
package app.history.ui;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class DeleteErrorConsumer implements Consumer {
    public final HistoryViewModel viewModel;

    public DeleteErrorConsumer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        viewModel.deleteData.postValue(Resource.error(""));
    }
}
