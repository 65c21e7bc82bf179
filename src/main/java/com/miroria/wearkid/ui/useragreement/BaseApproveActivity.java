/*
 * Shows the user-agreement approval screen and wires four tappable views. Two open
 * UserAgreementDetailActivity: one with no code, the other with the "user" code. Accepting runs
 * the app's post-agreement setup, sets UserSession.loaded, and stores Agree=true in the
 * "UserAgreement" preferences. It then starts the main entry screen and posts ApproveFinishTask
 * 200 ms later. Declining calls finish and writes nothing, so the stored Agree flag is left
 * untouched. The static launcher always opens the concrete UserAgreementApproveActivity subclass.
 */
package com.miroria.wearkid.ui.useragreement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.BaseMainActivity;
import com.miroria.wearkid.WearApp;
import com.miroria.wearkid.pro.R;

import app.agreement.ApproveFinishTask;
import app.business.UserSession;
import app.util2.SpUtils;
import app.util2.ThrottledClickListener;

public abstract class BaseApproveActivity extends BaseActivity {

    /**
     * Kept as a field because the accept handler also uses this view to post the delayed
     * ApproveFinishTask.
     */
    public TextView agreementClickView;

    public static void startApproveActivity(Activity activity) {
        Intent intent = new Intent(activity, UserAgreementApproveActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate, so the inherited flag already holds false while the base
        // class runs its own onCreate.
        enabled = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement_approve);

        findViewById(R.id.user_agreement_root).setBackgroundResource(R.drawable.ic_common_background);

        agreementClickView = findViewById(R.id.user_agreement_click);
        // Every listener here returns false from isClickBlocked, so only the throttling of
        // ThrottledClickListener limits taps.
        agreementClickView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // No code extra is passed, so the detail screen falls into its default branch and
                // shows the privacy-and-agreement text and QR code.
                UserAgreementDetailActivity.start(BaseApproveActivity.this);
            }

            @Override
            public boolean isClickBlocked() {
                return false;
            }
        });

        View protocolClickView = findViewById(R.id.user_protocol_click);
        protocolClickView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                UserAgreementDetailActivity.startWithCode(BaseApproveActivity.this, "user");
            }

            @Override
            public boolean isClickBlocked() {
                return false;
            }
        });

        View yesClickView = findViewById(R.id.user_agreement_yes);
        yesClickView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Setup runs first, then the session flag and the stored consent, all before the
                // main entry is started.
                WearApp.instance.initAfterAgreement();
                UserSession.getInstance();
                UserSession.loaded = true;
                SpUtils.getInstance("UserAgreement").mPrefs.edit().putBoolean("Agree", true).apply();

                BaseMainActivity.startEntry(BaseApproveActivity.this);
                // The 200 ms delay lets BaseMainActivity.startEntry launch before
                // ApproveFinishTask runs with this activity.
                agreementClickView.postDelayed(new ApproveFinishTask(BaseApproveActivity.this), 200L);
            }

            @Override
            public boolean isClickBlocked() {
                return false;
            }
        });

        View noClickView = findViewById(R.id.user_agreement_no);
        noClickView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                finish();
            }

            @Override
            public boolean isClickBlocked() {
                return false;
            }
        });
    }

}
