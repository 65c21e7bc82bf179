package com.miroria.wearkid.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.pro.R;

import app.player.session.PlayerRegistry;
import app.util2.ActivityTracker;
import app.util2.ToastUtils;

/**
 * 无网络提示页：说明网络已断开，点击重试时网络恢复则关闭本页回到之前的页面。
 */
public class NetDisconnectActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        // A second copy is never stacked on top of this screen.
        if (context == null || ActivityTracker.getInstance().getCurrentActivity() instanceof NetDisconnectActivity) {
            return;
        }
        Intent intent = new Intent(context, NetDisconnectActivity.class);
        // Contexts that are not activities need a new task to start from.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_disconnect);
        findViewById(R.id.btn_error_retry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Retry closes the screen once a network is back; otherwise the user is asked to check it.
        if (PlayerRegistry.isNetworkConnected(this)) {
            finish();
        } else {
            ToastUtils.showShort(R.string.tip_please_check_net_state);
        }
    }
}
