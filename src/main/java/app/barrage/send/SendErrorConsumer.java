/*
 * Failure end of a send request: it logs the throwable through TimestampViewModel, then posts an
 * error with an empty message to sendResult so observers learn the request ended.
 */
package app.barrage.send;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class SendErrorConsumer implements Consumer {

    private final BarrageSendViewModel viewModel;

    public SendErrorConsumer(BarrageSendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        TimestampViewModel.logThrowable(throwable);
        viewModel.sendResult.postValue(Resource.error(""));
    }

}
