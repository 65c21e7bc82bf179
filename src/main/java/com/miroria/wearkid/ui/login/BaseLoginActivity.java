/*
 * Drives a QR-code login screen. startLoginPage opens LoginActivity with an OrderTrack extra. When
 * showPageStatus or dismissLoading runs, the activity asks QrCodeLoginViewModelCompat for a QR
 * code, passing that extra or an OrderTrackNone fallback, and showQrCode puts the returned bitmap
 * into the binding's image. Load errors lead either to a no-network page or to a retry view. A
 * user-info LiveData observer, with userLoaded as its state, ends the screen with result 10089
 * once a later user value arrives.
 */
package com.miroria.wearkid.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.qrcode.AbsQRCodeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.resources2.BaseViewModel;
import app.text.AppUtils;
import app.business.UserSession;
import page.track.PageTracker;
import app.ui.binding.LoginQrBaseBinding;
import app.login.QrCodeLoginViewModelCompat;
import app.qrcode.QrCodeScene;
import app.util2.ToastUtils;
import app.player.session.PlayerRegistry;

public abstract class BaseLoginActivity extends AbsQRCodeActivity {

    /**
     * Set by the user-info observer on its first callback, so that only later callbacks close the
     * screen. Because it is public and mutable, setting it to true early would make the very first
     * callback finish the activity.
     */
    public boolean userLoaded = false;

    /**
     * Request code 10088 matches the one given to QrCodeScene in getScene. A calling Activity
     * therefore gets result code 10089 back under that request code when the observer in onCreate
     * finishes this screen.
     */
    public static void startLoginPage(Context context, OrderTrack trackExtra) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_order_track_extra", trackExtra);

        // The tracker joins the caller's page before the launch. onCreate adds a page by class
        // name only when the tracker is empty.
        PageTracker.getInstance().joinPage(context);

        // Only an Activity can start another Activity for a result. Any other context gets a plain
        // start, so no result comes back to it.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10088);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void showPageStatus(int status) {
        // The status argument is not read, and every call requests a fresh QR code. A missing
        // extra becomes OrderTrackNone, so requestQrCode is never handed null from here.
        OrderTrack trackExtra = getIntent().getParcelableExtra("key_order_track_extra");
        if (trackExtra == null) {
            trackExtra = new OrderTrackNone();
        }

        ((QrCodeLoginViewModelCompat) viewModel).requestQrCode(trackExtra);
    }


    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);

        // With no network, the disconnect page opens. Otherwise the inherited retryListener is
        // attached to the retry view, the view is shown, and a short toast reports the load error.
        if (!PlayerRegistry.isNetworkConnected(this)) {
            NetDisconnectActivity.start(this);
        } else {
            getRetryView().setVisibility(View.VISIBLE);
            getRetryView().setOnClickListener(retryListener);

            ToastUtils.showShort(R.string.tip_qrcode_load_error);
        }
    }

    @Override
    public void showQrCode(Resource resource) {
        super.showQrCode(resource);

        // The cast assumes resource.data holds a Bitmap; any other type throws ClassCastException
        // here.
        Bitmap bmp = (Bitmap) resource.data;

        ((LoginQrBaseBinding) binding).qrCodeImage.setImageBitmap(bmp);
    }


    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider scoped to this activity keeps one instance across configuration
        // changes. The casts to QrCodeLoginViewModelCompat elsewhere in this class depend on this
        // type.
        return new ViewModelProvider(this).get(QrCodeLoginViewModelCompat.class);
    }


    @Override
    public void openIntent(Intent intent) {
    }



    @Override
    public void onFirstStart() {
        ((LoginQrBaseBinding) binding).qrCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume clicks on the QR code image
            }
        });


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 埋点 join
        if (PageTracker.getInstance().isEmpty()) {
            // This path covers a screen started without startLoginPage. The class name comes from
            // the start_activity_name extra and is null if that extra is absent.
            String className = getIntent().getStringExtra("start_activity_name");
            PageTracker.getInstance().joinPageForClassName(className);
        }

        // The observer is bound to this activity's lifecycle. LiveData first delivers the value it
        // already holds, which userLoaded skips. Any later value sets result 10089 and closes the
        // screen.
        UserSession.getInstance().getUserInfoLiveData().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // the first emission is the current value, not a fresh login
                if (!userLoaded) {
                    userLoaded = true;
                    return;
                }

                setResult(10089);
                finish();
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Repeats the request made in showPageStatus, so dismissing the loading state fetches a
        // new QR code and then sends a tracking event.
        OrderTrack trackExtra = getIntent().getParcelableExtra("key_order_track_extra");
        if (trackExtra == null) {
            trackExtra = new OrderTrackNone();
        }

        ((QrCodeLoginViewModelCompat) viewModel).requestQrCode(trackExtra);

        // 埋点
        AppUtils.sendRequestType2(13916);
    }


    @Override
    public QrCodeScene getScene() {
        // The scene carries the prompt text, 11, and the request and result codes 10088 and 10089,
        // the same codes used by startLoginPage and by the observer in onCreate.
        String qrcodeTip = getString(R.string.tip_login_qrcode);

        QrCodeScene qrCodeScene = new QrCodeScene(
                11,
                10088,
                10089,
                qrcodeTip);

        qrCodeScene.isFree = true;
        qrCodeScene.isPaid = true;

        return qrCodeScene;
    }

}
