/*
 * Success handler for QR code loading. It keeps the decoded bitmap in FamilyTaskViewModel.qrCode,
 * where the notify dialog reads it and onCleared recycles it. It then reports the page load using
 * the view model's timestamp and resets that timestamp to 0.
 */
package app.daily.task.family;

import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.home.model.QrVoiceResponse;

import io.reactivex.functions.Consumer;

public class QrCodeLoadConsumer implements Consumer {

    public final FamilyTaskViewModel viewModel;

    public QrCodeLoadConsumer(FamilyTaskViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        QrVoiceResponse.QrVoiceData data = (QrVoiceResponse.QrVoiceData) o;
        viewModel.qrCode = data.getBitmap();

        YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace("\u4e8c\u7ef4\u7801\u9875\u9762",
                true, viewModel.timestamp).getTranceContent());
        viewModel.timestamp = 0L;
    }

}
