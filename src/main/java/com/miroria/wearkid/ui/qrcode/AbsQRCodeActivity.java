/*
 * Login-layout variant of the QR page. handleResource puts the result's text and bitmap on screen
 * or shows the retry view, and the retry listener reloads through showPageStatus. Unlike the
 * payment page it has no voice playback. An error stops MQ and can close the page with a result
 * code instead of offering a retry.
 */
package com.miroria.wearkid.ui.qrcode;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.ui.binding.LoginQrBaseBinding;
import app.text.AppUtils;
import app.home.model.QrVoiceResponse;
import app.log.Logger2;
import app.qrcode.BaseQrCodeViewModel;
import app.util2.JsonUtils;

/**
 * 使用登录布局的二维码页面
 */
public abstract class AbsQRCodeActivity<Q extends BaseQrCodeViewModel>
        extends AbsSuperQRCodeActivity<LoginQrBaseBinding, Q> {


    @Override
    public void handleResource(Resource<QrVoiceResponse.QrVoiceData> loginView) {

        if (loginView.status == Resource.Status.SUCCESS) {
            if (loginView.data == null) {
                showError(getString(R.string.tip_modify_user_info_error));
            } else {
                if (AppUtils.isStubInflated(binding.reloadViewStub)) {
                    getRetryView().setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(loginView.data.getText())) {
                    // Uses the same backslash-n to line-break conversion as the payment page.
                    binding.tipText.setText(loginView.data.getText().replace("\\n", "\n"));
                } else {
                    binding.tipText.setText(qrParams.traceId);
                }
                showQrCode(Resource.success(loginView.data.getBitmap()));
            }
        }
        if (loginView.status == Resource.Status.ERROR) {
            String errorMsg = loginView.message;
            // The page finishes with result 10089 only when the message parses to 3000 and the
            // scene code is 11. Any other error, including an empty message, shows the retry view.
            if (!TextUtils.isEmpty(errorMsg) && 3000 == JsonUtils.parseInt(errorMsg)
                    && qrParams.sceneCode == 11) {
                Logger2.debug(tag,"user phone client is login, so watch same login");
                setResult(10089);
                finish();
            } else {
                showError(errorMsg);
            }
            // Runs for every error, whichever branch was taken and whether or not the scene is
            // free.
            viewModel.stopMq();
        }
        binding.loadingView.setVisibility(View.INVISIBLE);
    }


    @Override
    public View.OnClickListener getRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissLoading is empty in the base class, so this call only has an effect if a
                // subclass overrides it.
                dismissLoading();
                binding.loadingView.setVisibility(View.VISIBLE);
                getRetryView().setVisibility(View.INVISIBLE);
                showPageStatus(qrParams.sceneCode);
            }
        };
    }


    @Override
    public View getRetryView() {
        return AppUtils.inflateStubWithVisibility(binding.reloadViewStub, false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void setContentText(String text) {
        binding.tipText.setText(text);
    }
}
