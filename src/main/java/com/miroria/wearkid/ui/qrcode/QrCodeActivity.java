/*
 * Displays a QR code built from content passed in by launch, optionally with an order-tracking
 * location. onCreate reads the extras before calling the base onCreate, because the base calls
 * getScene and showPageStatus there and both read these fields. showPageStatus asks
 * QrCodeOrderViewModel for the code, and showQrCode puts the bitmap on screen. For a guest the
 * scene is free, so MQ results arrive in openIntent.
 */
package com.miroria.wearkid.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import androidx.lifecycle.ViewModelProvider;

import app.player.session.PlayerRegistry;
import app.text.AppUtils;
import app.business.UserSession;
import app.log.Logger2;
import app.qrcode.QrCodeOrderViewModel;
import app.qrcode.QrCodeScene;
import app.util2.ToastUtils;
import app.resources2.BaseViewModel;

/**
 * 直接展示图片、文本二维码
 */
public class QrCodeActivity extends AbsQRCodeActivity<QrCodeOrderViewModel> {

    public String qrCodeContent;

    public String qrCodeTitle;

    public OrderTrack orderTrack;


    public static void launch(Context context, String qrCodeContent, String qrCodeTitle, String pageId) {
        Bundle bundle = new Bundle();
        String template = AppUtils.fillQrCodeTemplate(qrCodeContent);
        bundle.putString("qr_code", template);
        bundle.putString("qr_code_title", qrCodeTitle);

        // Tracking is attached only for a non-empty pageId and content that is neither an image
        // URL nor a base64 PNG data URI. For example, a data:image/png;base64 template gets no
        // KEY_EXTRA.
        if (!TextUtils.isEmpty(pageId) && !AppUtils.isImageUrl(template) && !template.startsWith("data:image/png;base64")) {
            bundle.putParcelable("KEY_EXTRA", new OrderTrackPageLocation(pageId));
        }

        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void showPageStatus(int sceneCode) {
        if (!TextUtils.isEmpty(qrCodeTitle)) {
            binding.tipText.setText(qrCodeTitle);
        }

        // Empty content, including the null left by a missing intent or missing extras, closes the
        // page with a toast and requests no code.
        if (!TextUtils.isEmpty(qrCodeContent)) {
            viewModel.requestQrCode(qrCodeContent, orderTrack);
        } else {
            ToastUtils.showShort(R.string.tip_qrcode_error);
            finish();
        }
    }

    @Override
    public QrCodeOrderViewModel createViewModel() {
        return new ViewModelProvider(this).get(QrCodeOrderViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            orderTrack = intent.getParcelableExtra("KEY_EXTRA");
            if (extras != null) {
                qrCodeContent = extras.getString("qr_code", "");
                // launch never puts is_implicit, so for its intents getBoolean returns the default
                // false and the content filled there is not filled again.
                boolean isImplicit = extras.getBoolean("is_implicit");
                if (isImplicit) {
                    qrCodeContent = AppUtils.fillQrCodeTemplate(qrCodeContent);
                }
                qrCodeTitle = extras.getString("qr_code_title", "");
                qrCodeTitle = qrCodeTitle.replace("\\n", "\n");
            }
        } else {
            ToastUtils.showShort(R.string.tip_qr_code_load_error);
        }

        super.onCreate(savedInstanceState);
        // A guest's code signs in when scanned (a sign-in is no pay result): the page closes then.
        if (qrParams.isFree) {
            UserSession.loginState.observe(this, state -> {
                if (UserSession.getInstance().isLogin()) {
                    finish();
                }
            });
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        super.showMessage(errorMsg);
        // Besides the base stopping MQ, an offline device also opens NetDisconnectActivity. The
        // load-error toast shows either way.
        if (!PlayerRegistry.isNetworkConnected(this)) {
            NetDisconnectActivity.start(this);
        }
        ToastUtils.showShort(R.string.tip_qr_code_load_error);

    }

    @Override
    public void showQrCode(Resource<Bitmap> data) {
        super.showQrCode(data);
        binding.qrCodeImage.setImageBitmap(data.data);
    }

    @Override
    public void openIntent(Intent intent) {

        boolean isOutLogin = intent.getBooleanExtra("key_mq_result_quit", false);
        // A missing pay extra defaults to 1 and so counts as success: the success toast shows and
        // the page closes.
        int payStatus = intent.getIntExtra("key_mq_result_pay", 1);

        if (isOutLogin) {
            finish();
            return;
        }

        // Statuses that AppUtils.isSpecialRank accepts are ignored. Any status other than 1 or 2
        // shows the failure toast and leaves the page open.
        if (AppUtils.isSpecialRank(payStatus)) {
            return;
        }

        if (payStatus == 1 || payStatus == 2) {
            ToastUtils.showShort(R.string.tip_success_pay);
            finish();
        } else {
            ToastUtils.showShort(R.string.tip_error_pay);
        }
    }

    @Override
    public QrCodeScene getScene() {
        // Login state is read when the scene is built. A signed-in user gets a non-free scene, so
        // there is no MQ and no sign-in observer. isPaid set to false keeps the trace list empty.
        boolean login = UserSession.getInstance().isLogin();
        Logger2.debug("QrCodeActivity", "活动二维码:", login);
        QrCodeScene scene = new QrCodeScene(14, 0, 0, qrCodeTitle);
        scene.isFree = !login;
        scene.isPaid = false;
        return scene;
    }

}
