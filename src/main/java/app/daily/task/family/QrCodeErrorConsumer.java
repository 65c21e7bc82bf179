/*
 * Error handler for QR code loading: it logs the throwable and reports a failed page load to
 * YouShuManager under a fixed page name, passing the error along.
 */
package app.daily.task.family;

import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class QrCodeErrorConsumer implements Consumer {

    public QrCodeErrorConsumer(FamilyTaskViewModel viewModel) {
        
    }

    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        TimestampViewModel.logThrowable(t);

        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("\u4e8c\u7ef4\u7801\u9875\u9762",
                false, t).getTranceContent());
    }

}
