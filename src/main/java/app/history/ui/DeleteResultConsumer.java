/*
 * Handles the delete response: a response code of 0 posts a success resource carrying the id given
 * at construction, and any other code posts an error with an empty message.
 */
package app.history.ui;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;

import io.reactivex.functions.Consumer;

public class DeleteResultConsumer implements Consumer {
    public final long albumId;
    public final HistoryViewModel viewModel;

    public DeleteResultConsumer(HistoryViewModel viewModel, long albumId) {
        this.viewModel = viewModel;
        this.albumId = albumId;
    }

    @Override
    public void accept(Object o) {
        if (((ApiResponse) o).getCode() == 0) {
            viewModel.deleteData.postValue(Resource.success(albumId));
        } else {
            viewModel.deleteData.postValue(Resource.error(""));
        }
    }
}
