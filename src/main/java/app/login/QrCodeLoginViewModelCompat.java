/*
 * Adds nothing to QrCodeLoginViewModel; it only forwards the application to the parent
 * constructor.
 */
package app.login;

import android.app.Application;

import androidx.annotation.NonNull;

public class QrCodeLoginViewModelCompat extends QrCodeLoginViewModel {

    public QrCodeLoginViewModelCompat(@NonNull Application application) {
        super(application);
    }
}
