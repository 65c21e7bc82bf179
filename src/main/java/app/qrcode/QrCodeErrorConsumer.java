/*
 * Error handler for the image-URL path of QrCodeOrderViewModel. It logs the failure and publishes
 * an error Resource with an empty message to the view model's result LiveData.
 */
package app.qrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class QrCodeErrorConsumer implements Consumer {

    public final QrCodeOrderViewModel viewModel;

    public QrCodeErrorConsumer(QrCodeOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // Logs through the shared static helper before posting, so the failure is recorded even
        // though the UI only receives an empty message.
        TimestampViewModel.logThrowable(throwable);
        viewModel.resultLiveData.postValue(Resource.error(""));
    }
}
