/*
 * Purchase screen whose QrCodeScene is built from 12, 11120, 13414 and the bought tip text, with
 * both flags set. The second scene value matches the request code NotLoginBoughtAlbumActivity uses
 * to launch it. Messages open the offline page when there is no network and appear as a toast
 * otherwise.
 */
package com.miroria.wearkid.ui.bought;

import android.widget.Toast;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.player.session.PlayerRegistry;
import app.qrcode.QrCodeScene;
import app.util2.ToastUtils;

public class BaseNotLoginBoughtAlbumActivity extends BaseBoughtActivity {

    @Override
    public void showMessage(String message) {
        super.showMessage(message);

        // Checked after the parent's handling: with no network the offline page is opened instead
        // of a toast.
        if (!PlayerRegistry.isNetworkConnected(this)) {
            NetDisconnectActivity.start(this);
        } else {
            ToastUtils.showToast(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public QrCodeScene getScene() {
        String message = getString(R.string.bought_tip);
        QrCodeScene scene = new QrCodeScene(12, 11120,
                13414, message);
        // Same flags as the other purchase scene; only the three numbers differ.
        scene.isFree = true;
        scene.isPaid = true;
        return scene;
    }
}
