/*
 * Shows a payment QR code with a spoken prompt. A loaded result fills the tip and voice-text
 * views, shows the code through showQrCode and plays a voice file from a local path. Tapping the
 * voice image plays that file again, and the player is stopped when the activity is destroyed.
 * Retry runs showPageStatus again for the same scene.
 */
package com.miroria.wearkid.ui.qrcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.player.control.PlayerController;
import app.ui.binding.PayQrcodeBinding;
import app.text.AppUtils;
import app.home.model.QrVoiceResponse;
import app.qrcode.QrCodeSessionViewModel;

/**
 * 带语音提示的付费二维码页面
 */
public abstract class AbsPayQRCodeActivity<Q extends QrCodeSessionViewModel>
        extends AbsSuperQRCodeActivity<PayQrcodeBinding, Q> {

    /**
     * Set only by a success that carries a non-empty voice path, and never cleared. A later result
     * without a path therefore keeps the earlier file for the voice button.
     */
    public String voiceLocalPath;

    public PlayerController player;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        player = new PlayerController(this);


        //语音播报点击事件
        binding.ivPayQrcodeVoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a successful result has supplied a voice path.
                if (!TextUtils.isEmpty(voiceLocalPath)) {
                    player.playFile(voiceLocalPath, 1000);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        player.stop();
        super.onDestroy();
    }

    @Override
    public void handleResource(Resource<QrVoiceResponse.QrVoiceData> payView) {

        if (payView.status == Resource.Status.SUCCESS) {
            if (payView.data == null) {
                showError(getString(R.string.tip_modify_user_info_error));
            } else {
                // Only touches the retry view when its stub has already been inflated.
                if (AppUtils.isStubInflated(binding.qrcodeReloadViewStub)) {
                    getRetryView().setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payView.data.getText())) {
                    // Turns each two-character backslash-n in the raw text into a line break. For
                    // example, the raw text Scan\npay becomes two lines. The voice text is set
                    // only when there is tip text; otherwise both views fall back to the scene's
                    // traceId.
                    binding.payQrcodeTip.setText(payView.data.getText().replace("\\n", "\n"));
                    binding.tvPayQrcodeVoiceText.setText(payView.data.getVoiceText());
                } else {
                    binding.payQrcodeTip.setText(qrParams.traceId);
                    binding.tvPayQrcodeVoiceText.setText(qrParams.traceId);
                }

                if (!TextUtils.isEmpty(payView.data.getVoiceLocalPath())) {
                    voiceLocalPath = payView.data.getVoiceLocalPath();
                    player.playFile(voiceLocalPath, 1000);
                }

                showQrCode(Resource.success(payView.data.getBitmap()));
            }
        }
        // Checked apart from SUCCESS. Any other status skips both branches but still reaches the
        // hiding of the loading layout below.
        if (payView.status == Resource.Status.ERROR) {
            showError(payView.message);
        }
        binding.loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public View.OnClickListener getRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading layout, hides the retry view and asks showPageStatus to load
                // the same scene again.
                binding.loadingLayout.setVisibility(View.VISIBLE);
                getRetryView().setVisibility(View.INVISIBLE);
                showPageStatus(qrParams.sceneCode);
            }
        };
    }

    @Override
    public View getRetryView() {
        return AppUtils.inflateStubWithVisibility(binding.qrcodeReloadViewStub, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_qrcode;
    }

    @Override
    public void setContentText(String text) {
        binding.payQrcodeTip.setText(text);
    }
}
