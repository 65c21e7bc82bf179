/*
 * Shows a yes/no prompt before mobile data is used and reports the choice as an activity result.
 * start pauses playback and records, in the static fromMainOrGenderAge, whether the caller is the
 * main or gender-age screen. onClick reads that flag to continue the startup flow after yes.
 * Pressing yes sets ThrottledClickListener.flag, which isAgreementPending reads.
 */
package com.miroria.wearkid.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.databinding.DataBindingUtil;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.BaseMainActivity;
import com.miroria.wearkid.MainActivity;
import com.miroria.wearkid.business.NetworkChangedBusiness;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.info.temp.FirstGenderAgeChooseActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.useragreement.BaseApproveActivity;

import app.player.base.PlayerManager;
import app.ui.binding.WarnDialogBaseBinding;
import app.business.UserSession;
import app.log.Logger2;
import app.util2.ActivityTracker;
import app.util2.ThrottledClickListener;

/**
 * 处理流量下使用提醒弹框
 */
public class MobileNetTypeWarnActivity extends BaseActivity implements View.OnClickListener {

    public WarnDialogBaseBinding binding;
    public static boolean fromMainOrGenderAge;

    /**
     * @return true 流量提示未处理
     */
    public static boolean isAgreementPending() {
        // Pending exactly while ThrottledClickListener.flag is false. Pressing yes sets it.
        return !ThrottledClickListener.flag;
    }

    @Keep
    public static void start(Context context) {
        // Returns early when this prompt is already the current activity, so repeated calls do not
        // stack copies.
        if (ActivityTracker.getInstance().getCurrentActivity() instanceof MobileNetTypeWarnActivity) {
            return;
        }
        // 暂停播放
        if (PlayerManager.getDefault().isPlaying()) {
            PlayerManager.getDefault().pause();
        }

        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MobileNetTypeWarnActivity.class);
        intent.putExtras(bundle);

        // 记录"允许使用流量提醒"的来源，用于确定选"允许"后跳转流程
        fromMainOrGenderAge = context instanceof MainActivity || context instanceof FirstGenderAgeChooseActivity;

        // These callers are activities and receive result 100011 for yes or 100010 for no under
        // request 10009. Other contexts start the prompt as a new task, which a non-activity
        // context requires.
        if (context instanceof BasePlayActivity || context instanceof HomeActivity || fromMainOrGenderAge) {
            ((Activity) context).startActivityForResult(intent, 10009);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_type_warn);
        binding.noButton.setOnClickListener(this);
        binding.yesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.yesButton.getId()) {
            ThrottledClickListener.flag = true;
            setResult(100011);
            // Only after a launch from the main or gender-age screen: go to the main entry if the
            // session is loaded, else to the approval screen. The flag is then cleared so later
            // prompts skip this step.
            if (fromMainOrGenderAge) {
                UserSession.getInstance();
                boolean hasAgree = UserSession.loaded;
                Logger2.info(tag, "isAgree: " + hasAgree);
                if (hasAgree) {
                    BaseMainActivity.startEntry(this);
                } else {
                    BaseApproveActivity.startApproveActivity(this);
                }
                fromMainOrGenderAge = false;
            }
            // NetworkChangedBusiness's stoppable is dropped only on yes.
            NetworkChangedBusiness.getInstance().stoppable = null;
        } else {
            setResult(100010);
        }
        finish();
    }
}
