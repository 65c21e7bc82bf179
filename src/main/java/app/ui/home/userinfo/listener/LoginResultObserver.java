/*
 * Reacts to QR-code login results for a login-capable fragment. A success with data shows the QR
 * bitmap. A success with no data, or an error, shows a message and turns the code view into a
 * retry button wired to loginClickListener. An error whose message parses to 3000 while sceneCode
 * is 11 instead refreshes the login views. Every error then calls stopMq; success and other
 * statuses leave it alone.
 */
package app.ui.home.userinfo.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.home.fragment.userinfo.SupportLoginFragment;

import app.text.AppUtils;
import app.home.model.QrVoiceResponse;
import app.ui.binding.UserProfileBaseBinding;
import app.log.Logger2;
import app.qrcode.BaseQrCodeViewModel;
import app.util2.JsonUtils;

public class LoginResultObserver implements Observer<Resource<QrVoiceResponse.QrVoiceData>> {
    public final SupportLoginFragment fragment;

    public LoginResultObserver(SupportLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<QrVoiceResponse.QrVoiceData> qrVoiceDataResource) {
        if (qrVoiceDataResource == null) {
            return;
        }
        Resource.Status status = qrVoiceDataResource.status;
        if (status == Resource.Status.SUCCESS) {
            // A success without data is handled like a failure: the modify-info error string is
            // shown and the code view becomes clickable for another try.
            if (qrVoiceDataResource.data == null) {
                String errorMessage = fragment.getString(R.string.tip_modify_user_info_error);
                fragment.getCodeView().setVisibility(View.VISIBLE);
                fragment.getCodeView().setOnClickListener(fragment.loginClickListener);
                fragment.showMessage(errorMessage);
            } else {
                // The code view is set INVISIBLE, keeping its layout space, only when the QR image
                // is already visible.
                if (AppUtils.isVisible(((UserProfileBaseBinding) fragment.binding).vipInclude.qrCodeImage)) {
                    fragment.getCodeView().setVisibility(View.INVISIBLE);
                }
                fragment.showQrCode(Resource.success(qrVoiceDataResource.data.getBitmap()));
            }
        } else if (status == Resource.Status.ERROR) {
            // code 3000 while waiting for a scan means another client has logged in
            if (!TextUtils.isEmpty(qrVoiceDataResource.message)
                    && 3000 == JsonUtils.parseInt(qrVoiceDataResource.message)
                    && fragment.loginInfo.sceneCode == 11) {
                // This branch casts the fragment to BaseUserInfoFragment, so that subclass is
                // required here.
                Logger2.debug(fragment.tag, "other client is login, so watch login");
                ((BaseUserInfoFragment) fragment).updateLoginViews();
            } else {
                // Reached for any other error: a null, empty or non-numeric message, or 3000
                // outside scene 11. The raw message is shown as is.
                String message = qrVoiceDataResource.message;
                fragment.getCodeView().setVisibility(View.VISIBLE);
                fragment.getCodeView().setOnClickListener(fragment.loginClickListener);
                fragment.showMessage(message);
            }
            ((BaseQrCodeViewModel) fragment.viewModel).stopMq();
        }
    }
}
