/*
 * Contract for a QR code screen: show a bitmap resource, page status, loading, messages and
 * intents, and supply its QrCodeScene.
 */
package app.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;

import com.miroria.wearkid.core.http.api.entity.Resource;

public interface QrCodeView {

    void showQrCode(Resource<Bitmap> resource);

    void showPageStatus(int pageStatus);

    void dismissLoading();

    void showMessage(String message);

    void openIntent(Intent intent);

    QrCodeScene getScene();

}
