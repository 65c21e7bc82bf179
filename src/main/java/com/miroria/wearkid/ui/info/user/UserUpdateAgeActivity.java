/*
 * Age editor for a user who already exists. onFirstStart seeds the shared year and month from the
 * session user before the base builds the pickers, the subtitle click validates the choice and
 * asks the view model to update the user, and updateResult is handed to an UpdateAgeObserver.
 * Unlike the first-run screen, this one stays open after a save.
 */
package com.miroria.wearkid.ui.info.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;

import app.business.UserSession;
import app.age.AgeCalculator;
import app.ui.binding.ActivityUserUpdateAgeBinding;
import app.userinfo.update.UpdateAgeObserver;
import app.userinfo.update.UserInfoViewModel;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.resources2.BaseViewModel;

/**
 * 已有用户编辑年龄
 */
public class UserUpdateAgeActivity extends UpdateAgeActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, UserUpdateAgeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseViewModel createViewModel() {
        return (UserInfoViewModel) new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Override
    public void onFirstStart() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // A stored year or month of 0 counts as unset and falls back to the default: birthYear 0
        // starts at maxBirthYear.
        selectedYear = userInfo.birthYear == 0 ? AgeCalculator.maxBirthYear : userInfo.birthYear;
        selectedMonth = userInfo.birthMonth == 0 ? AgeCalculator.currentMonth : userInfo.birthMonth;

        // Must follow the seeding above, or the pickers would start at the defaults instead of the
        // stored date.
        super.onFirstStart();

        ((ActivityUserUpdateAgeBinding) binding).subtitle.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Same rule as the first-run screen: in the top year, months after currentMonth
                // are refused with a toast.
                if (selectedYear == (AgeCalculator.maxBirthYear + 10) && selectedMonth > AgeCalculator.currentMonth) {
                    ToastUtils.showToast(getString(R.string.save_fail_hint), Toast.LENGTH_SHORT);
                    return;
                }

                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                ((UserInfoViewModel) viewModel).updateUserInfo(userInfo, null, selectedYear, selectedMonth, null);
            }

            @Override
            public boolean isClickBlocked() {
                return false;
            }
        });
        ((UserInfoViewModel) viewModel).updateResult.observe(this, new UpdateAgeObserver(this));
    }
}
