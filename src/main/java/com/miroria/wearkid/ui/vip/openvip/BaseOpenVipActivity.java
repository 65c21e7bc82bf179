/*
 * Shows a payment QR code for opening or renewing VIP and reacts to the payment result. Every
 * static start overload ends in the Activity or Fragment variant that stores KEY_IS_RENEW and a
 * Parcelable OrderTrack under KEY_EXTRA, then launches for result with request code 2103. onCreate
 * reads the renew flag before base setup, and getScene uses it to choose the scene type and tip.
 * showPageStatus asks OpenVipViewModel for the code, showQrCode draws the bitmap, and openIntent
 * handles the outcome, setting result 2104 on success.
 */
package com.miroria.wearkid.ui.vip.openvip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.qrcode.AbsPayQRCodeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.openvip.vm.OpenVipViewModel;
import app.player.session.PlayerRegistry;
import app.qrcode.QrCodeScene;
import app.resources2.BaseViewModel;
import app.ui.binding.PayQrcodeBinding;
import app.util2.ToastUtils;

/**
 * 开通/续费VIP.
 */
public abstract class BaseOpenVipActivity extends AbsPayQRCodeActivity {

    public static void start(Activity activity, OrderTrack origin) {
        start(activity, false, origin);
    }

    public static void start(Activity activity, boolean isRenew, OrderTrack origin) {
        start(activity, OpenVipActivity.class, isRenew, origin);
    }

    public static void start(Fragment fragment,boolean isRenew){
        // The origin label tells a renewal ("personal_center_renew") from a first purchase
        // ("personal_center") when launched from a fragment without an explicit origin.
        OrderTrack origin = isRenew ? new OrderTrackPageLocation("personal_center_renew")
                                    : new OrderTrackPageLocation("personal_center");
        start(fragment,OpenVipActivity.class,isRenew,origin);
    }

    public static void start(Fragment fragment, Class<?> cls, boolean isRenew, OrderTrack origin) {
        // Nothing is launched when getContext() returns null.
        if (fragment.getContext() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_RENEW", isRenew);
        bundle.putParcelable("KEY_EXTRA", origin);
        Intent intent = new Intent(fragment.getContext(), cls);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 2103);
    }

    public static void start(Fragment fragment, boolean isRenew, OrderTrack origin) {
        start(fragment, OpenVipActivity.class, isRenew, origin);
    }

    public static void start(Activity activity, Class<?> cls, boolean isRenew, OrderTrack origin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_RENEW", isRenew);
        bundle.putParcelable("KEY_EXTRA", origin);
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 2103);
    }

    /**
     * Stays false unless the launching intent carries KEY_IS_RENEW=true; a missing extra also
     * gives false.
     */
    public boolean isRenew = false;

    @Override
    public QrCodeScene getScene() {
        // The renew flag selects scene type 16 instead of 15 and the renewal tip string instead of
        // the open-VIP one.
        int vipType = isRenew ? 16 : 15;
        String tip = isRenew ? getString(R.string.tip_scan_qrcode_renew_vip) : getString(R.string.tip_scan_qrcode_open_vip);
        // 2103 equals the request code used by every start overload, and 2104 is the result code
        // openIntent sets after a successful payment.
        QrCodeScene qrCodeScene = new QrCodeScene(vipType, 2103, 2104, tip);
        // Both flags are set to true whether opening or renewing.
        qrCodeScene.isFree = true;
        qrCodeScene.isPaid = true;
        return qrCodeScene;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // isRenew is read before super.onCreate so it is already set when the base setup runs.
        // getScene depends on it.
        Intent intent = getIntent();
        if (intent != null) {
            isRenew = intent.getBooleanExtra("KEY_IS_RENEW", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showPageStatus(int num) {
        // The num argument is not used; every call requests a fresh QR code.
        Intent intent = getIntent();
        OrderTrack origin = intent.getParcelableExtra("KEY_EXTRA");
        // Example: with no origin extra, or an origin whose getType() is 3, the request is sent
        // with an OrderTrackNone instead of the given origin.
        boolean useNoneTrack = origin == null || origin.getType() == 3;

        if (!useNoneTrack) {
            ((OpenVipViewModel) viewModel).requestQRCode(origin);
        } else {
            ((OpenVipViewModel) viewModel).requestQRCode(new OrderTrackNone());
        }

    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // When offline, the network-disconnect screen is opened as well, and the load-error toast
        // is shown in both cases.
        if (!PlayerRegistry.isNetworkConnected(this)) {
            NetDisconnectActivity.start(this);
        }

        ToastUtils.showShort(R.string.tip_qr_code_load_error);
    }

    @Override
    public void showQrCode(Resource resource) {
        super.showQrCode(resource);
        //二维码
        ((PayQrcodeBinding) binding).payQrcode.setImageBitmap((Bitmap) resource.data);
    }

    @Override
    public void openIntent(Intent intent) {

        // The quit flag is checked first and closes the screen without setting a result. A missing
        // pay extra defaults to 1, which the switch treats as success.
        boolean isQuit = intent.getBooleanExtra("key_mq_result_quit", false);
        int payState = intent.getIntExtra("key_mq_result_pay", 1);

        if (isQuit) {
            finish();
            return;
        }
        // States for which AppUtils.isSpecialRank returns true are ignored, with no toast and no
        // result.
        if (AppUtils.isSpecialRank(payState)) {
            return;
        }

        switch (payState) {
            case 1:
                // A local broadcast of action_pay_vip_success goes out first, then the toast,
                // result 2104 and finish.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_pay_vip_success"));
                int msgResId = isRenew ? R.string.tip_pay_vip_renewal : R.string.tip_pay_open_vip;
                ToastUtils.showShort(msgResId);
                setResult(2104);
                finish();
                break;
            default:
                // Any other state only shows the error toast; the screen stays open.
                ToastUtils.showShort(R.string.tip_pay_album_error);
                break;
        }
    }


    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this activity; showPageStatus casts viewModel to OpenVipViewModel and relies
        // on this instance.
        return new ViewModelProvider(this).get(OpenVipViewModel.class);
    }
}
