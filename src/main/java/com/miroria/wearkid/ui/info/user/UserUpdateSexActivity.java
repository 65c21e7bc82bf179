/*
 * Gender selection page: tapping an avatar sets selectedGender to 1 (boy) or 2 (girl) and restyles
 * both avatars through updateGenderView. The complete button checks that a choice exists and sends
 * it through UserInfoViewModel, and UpdateSexObserver handles the result. selectedGender starts at
 * 0 and changes only on a tap. currentGender is a snapshot of the session's stored gender, taken
 * once in onCreate and used by the button handler. No request is sent until the complete button is
 * pressed.
 */
package com.miroria.wearkid.ui.info.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.ui.binding.SexSelectBinding;
import app.userinfo.update.UpdateSexObserver;
import app.userinfo.update.UserInfoViewModel;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class UserUpdateSexActivity extends BaseMVVMActivity<SexSelectBinding, UserInfoViewModel> {

    // 当前选中的性别，0 表示未选择
    public int selectedGender;

    /**
     * Launches with a plain intent that carries no extras; the page reads its starting state from
     * the session.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserUpdateSexActivity.class));
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> list = new ArrayList<>(1);
        list.add(new EventData(62530, "selectgenderPage", 62531));
        return list;
    }

    @Override
    public UserInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    /**
     * 1 highlights the boy side and 2 the girl side. The chosen side gets a white label, a
     * transparent mask and the color_FF7627 border. The other side gets the color_80FFFFFF label,
     * the color_80000000 mask and no border. Any other value, including 0, gives both sides the
     * unselected look.
     */
    public final void updateGenderView(int gender) {
        if (gender == 1) {
            binding.boyLabel.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            binding.girlLabel.setTextColor(ContextCompat.getColor(this, R.color.color_80FFFFFF));
            binding.boyAvatar.setMaskColor(ContextCompat.getColor(this, R.color.transparent));
            binding.girlAvatar.setMaskColor(ContextCompat.getColor(this, R.color.color_80000000));
            binding.boyAvatar.setBorderColor(ContextCompat.getColor(this, R.color.color_FF7627));
            binding.girlAvatar.setBorderColor(ContextCompat.getColor(this, R.color.transparent));
        } else if (gender == 2) {
            binding.girlLabel.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            binding.boyLabel.setTextColor(ContextCompat.getColor(this, R.color.color_80FFFFFF));
            binding.boyAvatar.setMaskColor(ContextCompat.getColor(this, R.color.color_80000000));
            binding.girlAvatar.setMaskColor(ContextCompat.getColor(this, R.color.transparent));
            binding.boyAvatar.setBorderColor(ContextCompat.getColor(this, R.color.transparent));
            binding.girlAvatar.setBorderColor(ContextCompat.getColor(this, R.color.color_FF7627));
        } else {
            binding.girlLabel.setTextColor(ContextCompat.getColor(this, R.color.color_80FFFFFF));
            binding.boyLabel.setTextColor(ContextCompat.getColor(this, R.color.color_80FFFFFF));
            binding.boyAvatar.setMaskColor(ContextCompat.getColor(this, R.color.color_80000000));
            binding.girlAvatar.setMaskColor(ContextCompat.getColor(this, R.color.color_80000000));
            binding.boyAvatar.setBorderColor(ContextCompat.getColor(this, R.color.transparent));
            binding.girlAvatar.setBorderColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read once here; later changes to the session are not seen by the click handler below.
        int currentGender = UserSession.getInstance().getUserInfo().newGender;
        binding.boyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateGenderView(1);
                selectedGender = 1;
            }
        });
        binding.girlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateGenderView(2);
                selectedGender = 2;
            }
        });
        binding.completeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Three outcomes. With nothing stored and nothing tapped, a toast asks for a
                // choice and the page stays. With a stored value but no tap, for example
                // currentGender 2 and selectedGender 0, the page closes and no request is sent.
                // With a tap, the event is tracked and the update is requested, even when the
                // choice equals the stored gender.
                if (currentGender == 0 && selectedGender == 0) {
                    ToastUtils.showToast("\u8bf7\u9009\u62e9\u4f60\u7684\u6027\u522b", Toast.LENGTH_SHORT);
                    return;
                }
                UserUpdateSexActivity activity = UserUpdateSexActivity.this;
                int gender = activity.selectedGender;
                if (gender == 0) {
                    activity.finish();
                    return;
                }
                // The event ID depends on the choice: 62532 for 1, 62533 for 2.
                AppUtils.trackEvent(gender == 1 ? 62532 : 62533);
                int newGender = activity.selectedGender;
                // When offline, the disconnect page opens and this page stays open, so pressing
                // complete again retries.
                if (!app.player.session.PlayerRegistry.isNetworkConnected(activity)) {
                    NetDisconnectActivity.start(activity);
                } else {
                    UserInfo info = UserSession.getInstance().getUserInfo();
                    // The gender goes in the second argument and all other fields are null, so
                    // only gender is submitted.
                    activity.viewModel.updateUserInfo(info, newGender, null, null, null);
                }
            }
        });
        // The stored gender sets the first styling while selectedGender stays 0, so the stored
        // value alone never counts as a new pick.
        updateGenderView(currentGender);
        viewModel.updateResult.observe(this, new UpdateSexObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_update_sex;
    }
}
