/*
 * Loads a limit-free album QR code as soon as the activity is created and passes each state of it
 * to LimitFreeQrCodeStateHandler, together with the header background view. launchFrom starts the
 * concrete LimitFreeAlbumQrCodeActivity for result with request code 1058. finish reports result
 * code 1059.
 */
package com.miroria.wearkid.ui.qrcode.limit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.ui.binding.ResultCardBinding;
import app.qrcode.limit.LimitFreeQrCodeStateHandler;
import app.qrcode.limit.LimitFreeQrCodeViewModel;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLimitFreeAlbumQrCodeActivity extends BaseMVVMActivity {

    public static void launchFrom(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LimitFreeAlbumQrCodeActivity.class), 1058);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> pageList = new ArrayList<>(1);
        AppUtils.addItem(58050,
                "LimitFreeAlbumQrCodeActivity", 58051, pageList);
        return pageList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_qrcode_limit;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(LimitFreeQrCodeViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // 监听普通超限免专辑码
        ((LimitFreeQrCodeViewModel) this.viewModel).qrCodeLiveData.observe(this,
                new LimitFreeQrCodeStateHandler(this, ((ResultCardBinding) binding).headerBg));
        // 加载超限免专辑码
        ((LimitFreeQrCodeViewModel) this.viewModel).loadLimitFreeQrCode();
    }

    @Override
    public void finish() {
        // setResult runs before super.finish, so the caller of launchFrom gets 1059 on every path
        // that goes through finish().
        setResult(1059);
        super.finish();
    }
}
