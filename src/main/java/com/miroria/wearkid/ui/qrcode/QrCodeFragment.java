/*
 * Shows a QR code page whose content, title, optional order track and optional voice clip come
 * from the fragment arguments. onCreate reads those arguments before the base class runs. On the
 * free path it watches the login state, and it starts the voice clip. showPageStatus puts the
 * title into the binding and asks QrCodeOrderViewModel for the code, and showQrCode sets the
 * returned bitmap on the image view. openIntent closes the page on a quit flag or a successful pay
 * result. voicePlayer is created in onCreate and stopped in onDestroyView.
 */
package com.miroria.wearkid.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.player.control.PlayerController;
import app.player.session.PlayerRegistry;
import app.resources2.BaseViewModel;
import app.business.UserSession;
import app.integral.base.VoiceDownloadHelper;
import app.ui.binding.LoginQrBinding;
import app.qrcode.QrCodeOrderViewModel;
import app.qrcode.QrCodeScene;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class QrCodeFragment extends AbsQRCodeFragment {

    public OrderTrack orderTrack;
    public String qrCodeContent;
    public String qrCodeTitle;
    public String voicePath;
    public PlayerController voicePlayer;

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(QrCodeOrderViewModel.class);
    }

    @Override
    public void onCreate(Bundle arguments) {
        // Arguments are read before super.onCreate so the fields are filled when the base class
        // runs. With no arguments a load-error toast shows and qrCodeContent stays null, so
        // showPageStatus later shows its QR-code error toast as well.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderTrack = (OrderTrack) bundle.getParcelable("KEY_EXTRA");
            qrCodeContent = bundle.getString("qr_code", "");
            qrCodeTitle = bundle.getString("qr_code_title", "");
            // Turns the two-character sequence backslash-n into a real line break, e.g. "Scan\\nto
            // log in" becomes two lines; the "" default keeps this free of null.
            qrCodeTitle = qrCodeTitle.replace("\\n", "\n");
            voicePath = bundle.getString("key_voice_path");
        } else {
            ToastUtils.showShort(R.string.tip_qr_code_load_error);
        }
        super.onCreate(arguments);

        // qrParams is read only after super has run. isFree is set only when the user was not
        // logged in, so the page closes once login reports true.
        if (qrParams.isFree) {
            UserSession.getInstance().loginState.observe(this,
                    new Observer() {
                @Override
                public void onChanged(Object result) {
                    final Object isLoginSuccess = ((Resource) result).data;
                    if (isLoginSuccess != null && (Boolean) isLoginSuccess) {
                        popBackStackSafely();
                    }
                }
            });
        }

        // Plays only with a context and a non-empty path; otherwise voicePlayer stays null, and
        // onDestroyView checks for that.
        if (getContext() != null && !TextUtils.isEmpty(voicePath)) {
            // 播放初始化语音
            voicePlayer = new PlayerController(getContext());
            voicePlayer.playFromDirectory(VoiceDownloadHelper.pasterVoiceDir, voicePath);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the clip before the view goes away so playback does not outlast the page; the
        // player is not released or set to null here.
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void openIntent(Intent intent) {
        // Quit wins over any pay result. A missing pay extra defaults to 1, the same value as
        // success. Values accepted by AppUtils.isSpecialRank are ignored. Otherwise 1 or 2 shows
        // the success toast and closes the page, and any other value, e.g. 3, shows the error
        // toast and keeps the page open.
        final boolean isQuit = intent.getBooleanExtra("key_mq_result_quit", false);
        int payResult = intent.getIntExtra("key_mq_result_pay", 1);
        if (isQuit) {
            popBackStackSafely();
            return;
        }

        if (!AppUtils.isSpecialRank(payResult)) {
            if (payResult == 1 || payResult == 2) {
                ToastUtils.showShort(R.string.tip_success_pay);
                popBackStackSafely();
            } else {
                ToastUtils.showShort(R.string.tip_error_pay);
            }
        }

    }

    @Override
    public void showPageStatus(int status) {
        // The status argument is not read; each call sets the title again and requests the code
        // again.
        if (!TextUtils.isEmpty(qrCodeTitle)) {
            ((LoginQrBinding) binding).tipLogin.setText(qrCodeTitle);
        }

        if (!TextUtils.isEmpty(qrCodeContent)) {
            ((QrCodeOrderViewModel) viewModel).requestQrCode(qrCodeContent, orderTrack);
        } else {
            ToastUtils.showShort(R.string.tip_qrcode_error);
        }
    }

    @Override
    public void showQrCode(Resource result) {
        super.showQrCode(result);
        ((LoginQrBinding) binding).loginQrCode.setImageBitmap((Bitmap) result.data);
    }

    @Override
    public QrCodeScene getScene() {
        QrCodeScene scene = new QrCodeScene(14, 0, 0, qrCodeTitle);
        scene.isFree = !UserSession.getInstance().isLogin();
        scene.isPaid = false;
        return scene;
    }

    @Override
    public boolean isSwipeEnabled() {
        Bundle bundle = getArguments();
        // True only when arguments exist and carry key_intercept_swipe_back as true.
        return bundle != null && bundle.getBoolean("key_intercept_swipe_back", false);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // After the base handling, an offline device opens NetDisconnectActivity if an activity is
        // attached; the load-error toast shows in both cases.
        boolean isNetWorkConnected = PlayerRegistry.isNetworkConnected(getContext());
        if (!isNetWorkConnected) {
            if (getActivity() != null) {
                NetDisconnectActivity.start(getActivity());
            }
        }
        ToastUtils.showShort(R.string.tip_qr_code_load_error);
    }


    @Override
    public List<EventData> getTraceList() {
        List<EventData> pageList = new ArrayList<>(1);
        AppUtils.addItem(45371, "pasterLoginPage", 45372, pageList);
        return pageList;
    }
}
