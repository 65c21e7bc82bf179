/*
 * Explains why audio recording is needed and lets the user confirm or put it off. Confirm finishes
 * at once with result 1002 when the permissions are already held, or requests them with code 2,
 * then finishes with 1002 on grant and 1001 on denial. Cancel finishes without setting a result.
 * start opens it for a result with code 1000, the code that
 * BaseVoiceSearchActivity.onActivityResult matches.
 */
package com.miroria.wearkid.ui.voice_search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.miroria.baseuicomponent.BaseActivity;

import app.theme.AudioPermissions;
import com.miroria.wearkid.pro.R;

import permissions.dispatcher.PermissionUtils;

public class PermissionAskActivity extends BaseActivity {

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, PermissionAskActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a generic two-button dialog layout and fills in its message and both button
        // labels from strings.
        setContentView(R.layout.dialog_note_exchange);
        ((TextView) findViewById(R.id.tv_note_exchange_tip)).setText(getResources().getString(R.string.tip_record_hint));
        ((TextView) findViewById(R.id.btn_left_tv)).setText(getResources().getString(R.string.tip_later));
        findViewById(R.id.btn_note_exchange_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.btn_right_tv)).setText(getResources().getString(R.string.tip_ok));
        findViewById(R.id.btn_note_exchange_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = PermissionAskActivity.this;
                if (PermissionUtils.hasSelfPermissions(activity, AudioPermissions.permissions)) {
                    activity.setResult(1002);
                    activity.finish();
                } else {
                    // Code 2 is the one matched in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity, AudioPermissions.permissions, 2);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                setResult(1002);
                finish();
            } else {
                // 用户选中了“不再提示”
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, AudioPermissions.permissions)) {
                    setResult(1001);
                    finish();
                } else {
                    setResult(1001);
                    finish();
                }
            }

        }
    }
}
