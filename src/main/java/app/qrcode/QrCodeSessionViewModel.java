/*
 * A QR code view model that, beyond the base result LiveData, owns a VoiceDownloadHelper built
 * from the application.
 */
package app.qrcode;

import android.app.Application;

import app.integral.base.VoiceDownloadHelper;

public class QrCodeSessionViewModel extends BaseQrCodeViewModel {

    /**
     * Created once in the constructor and kept for the view model's lifetime.
     */
    public final VoiceDownloadHelper repository;

    public QrCodeSessionViewModel(Application application) {
        super(application);
        repository = new VoiceDownloadHelper(application);
    }

}
