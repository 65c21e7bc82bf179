/*
 * Turns a subscribe failure into an error Resource with a user message. It logs the throwable,
 * maps API error codes to tips and posts the message to subscribeResult.
 */
package app.setting;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class SubscribeErrorConsumer implements Consumer<Throwable> {

    public final AlbumSubscribeViewModel viewModel;

    public SubscribeErrorConsumer(AlbumSubscribeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        String message;
        if (throwable instanceof ApiException) {
            int code = ((ApiException) throwable).getErrorCode();
            // -201 gives the album-removed tip and -202 gives the maximum-subscriptions tip; other
            // API codes and non-API errors get the generic failure tip.
            if (code == -201) {
                message = viewModel.getApplication().getString(R.string.tip_subscribe_album_remove);
            } else if (code == -202) {
                message = viewModel.getApplication().getString(R.string.tip_max_subscribe);
            } else {
                message = viewModel.getApplication().getString(R.string.tip_subscribe_fail);
            }
        } else {
            message = viewModel.getApplication().getString(R.string.tip_subscribe_fail);
        }
        // postValue lets this run off the main thread.
        viewModel.subscribeResult.postValue(Resource.error(message));
    }
}
