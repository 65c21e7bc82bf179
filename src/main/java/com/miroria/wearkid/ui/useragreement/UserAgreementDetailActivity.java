/*
 * Shows one agreement document as a caption plus a bundled QR code image, chosen by the "key_code"
 * extra. startWithCode sets that extra. start sends none, so the screen falls back to the
 * privacy-and-agreement text. It reuses the activity_login layout and hides its loading view at
 * once, because nothing is fetched.
 */
package com.miroria.wearkid.ui.useragreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;

public class UserAgreementDetailActivity extends BaseActivity {

    private static final String KEY_CODE = "key_code";

    public static void startWithCode(Context context, String code) {
        Intent intent = new Intent(context, UserAgreementDetailActivity.class);
        intent.putExtra(KEY_CODE, code);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        AppUtils.startActivityOf(context, UserAgreementDetailActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        TextView tipView = findViewById(R.id.tip_login);
        ImageView qrCodeView = findViewById(R.id.login_qr_code);

        View loading = findViewById(R.id.loading_layout);
        // Hidden immediately because both the caption and the image come from bundled resources.
        loading.setVisibility(View.GONE);
        // Each code is compared with equals on the literal. A missing extra yields null, which
        // matches no branch and reaches the default else.
        if ("children".equals(getIntent().getStringExtra(KEY_CODE))) {
            tipView.setText(R.string.children_privacy_policy);
            qrCodeView.setImageResource(R.drawable.privacy_register_children_qr_code);
        } else if ("user".equals(getIntent().getStringExtra(KEY_CODE))) {
            tipView.setText(R.string.user_service);
            qrCodeView.setImageResource(R.drawable.user_protocol_qr_code);
        } else if ("icp".equals(getIntent().getStringExtra(KEY_CODE))) {
            tipView.setText(R.string.ICP);
            qrCodeView.setImageResource(R.drawable.icp_qr_code);
        } else {
            tipView.setText(R.string.privacy_and_agreement);
            qrCodeView.setImageResource(R.drawable.privacy_register_qr_code);
        }
	}

}
