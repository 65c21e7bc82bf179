/*
 * Error handler for the server QR request in QrCodeOrderViewModel. It publishes an error Resource
 * and records a page load error trace built from the throwable.
 */
package app.qrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;
import io.reactivex.functions.Consumer;

public class QrCodeErrorTraceConsumer implements Consumer {

    public final QrCodeOrderViewModel viewModel;

    public QrCodeErrorTraceConsumer(QrCodeOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // Posted before tracing, so the UI learns of the failure even if trace building fails.
        viewModel.resultLiveData.postValue(Resource.error(""));

        // Tagged with the same page label and a false flag, mirroring the success trace in
        // QrCodeSuccessTraceConsumer.
        String traceContent = YouShuManager.createPageLoadErrorModel("二维码页面", false, throwable).getTranceContent();
        YouShuManager.logPageError(traceContent);
    }
}
