/*
 * Success handler for the server QR request. It publishes the decoded QrVoiceData as a success
 * Resource and records a page load trace using the view model's start timestamp, then clears that
 * timestamp.
 */
package app.qrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.home.model.QrVoiceResponse;
import io.reactivex.functions.Consumer;

public class QrCodeSuccessTraceConsumer implements Consumer {

    public final QrCodeOrderViewModel viewModel;

    public QrCodeSuccessTraceConsumer(QrCodeOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        QrVoiceResponse.QrVoiceData qrVoiceData = (QrVoiceResponse.QrVoiceData) obj;
        // Posted before tracing, so the UI updates even if trace building fails.
        viewModel.resultLiveData.postValue(Resource.success(qrVoiceData));

        // The trace uses the inherited timestamp, so the page load duration is measured from
        // whenever the view model set it.
        String traceContent = YouShuManager.createPageLoadModelAndTrace("二维码页面", true, viewModel.timestamp).getTranceContent();
        YouShuManager.logPageError(traceContent);

        // Cleared so a later success does not report a duration from the same start time again.
        viewModel.timestamp = 0;
    }
}
