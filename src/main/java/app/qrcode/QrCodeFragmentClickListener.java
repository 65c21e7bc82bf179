/*
 * Retry click handler for AbsQRCodeFragment. It switches the view back to its loading state and
 * asks the fragment to reload the page for its current scene code.
 */
package app.qrcode;

import android.view.View;

import com.miroria.wearkid.ui.qrcode.AbsQRCodeFragment;

import app.ui.binding.LoginQrBinding;

public class QrCodeFragmentClickListener implements View.OnClickListener {

    public final AbsQRCodeFragment fragment;

    public QrCodeFragmentClickListener(AbsQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ((LoginQrBinding) fragment.binding).loadingLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the retry view keeps its layout space while loading
        // shows.
        fragment.getRetryView().setVisibility(View.INVISIBLE);

        // Reloading uses the scene code from the fragment's QR parameters, so a retry repeats the
        // same scene.
        fragment.showPageStatus(fragment.qrParams.sceneCode);
    }

}
