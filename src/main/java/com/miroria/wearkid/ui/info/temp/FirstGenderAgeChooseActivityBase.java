/*
 * First-run birth year and month screen built on the shared picker screen. onCreate shows the unit
 * view and creates a local user off the main thread, and onFirstStart wires the unit and subtitle
 * views to one click listener. A click marks a user as existing, then either validates and saves
 * the chosen year and month or sends a request, and in both cases opens the home screen and closes
 * this one. Skin changes re-run the divider gradient tinting.
 */
package com.miroria.wearkid.ui.info.temp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.info.user.UpdateAgeActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.age.AgeCalculator;
import app.ui.binding.ActivityUserUpdateAgeBinding;
import app.userinfo.temp.CompleteInfoErrorListener;
import app.userinfo.temp.CompleteInfoSuccessListener;
import app.userinfo.temp.CreateUserErrorListener;
import app.userinfo.temp.CreateUserSuccessListener;
import app.userinfo.temp.TempUserCreator;
import app.userinfo.temp.TempUserInfoViewModel;
import app.userinfo.temp.UpdateBirthSource;
import app.log.Logger2;
import shared.kit.app.theme.skin.SkinView;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.resources2.BaseViewModel;

/**
 * 首次选择年龄
 */
public class FirstGenderAgeChooseActivityBase extends UpdateAgeActivity implements SkinView {

    /**
     * Starts the concrete subclass, not this base, with the "study_play" flag stored in the
     * extras.
     */
    public static void startForStudyPlay(final Activity context, boolean extraBoolean) {
        Bundle toBundle = new Bundle();
        toBundle.putBoolean("study_play", extraBoolean);
        Intent toIntent = new Intent(context, FirstGenderAgeChooseActivity.class);
        toIntent.putExtras(toBundle);
        context.startActivity(toIntent);
    }

    @Override
    public void onApplySkin() {
        Logger2.debug(tag, "applySkin");
        // Re-tints the divider gradients from the current skin's background colour.
        applyGradientBackground();
    }

    @Override
    public BaseViewModel createViewModel() {
        return (TempUserInfoViewModel) new ViewModelProvider(this).get(TempUserInfoViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // The base builds both pickers first; only then are the extra click targets attached.
        super.onFirstStart();
        ((ActivityUserUpdateAgeBinding) binding).unit.setOnClickListener(clickListener);
        ((ActivityUserUpdateAgeBinding) binding).subtitle.setOnClickListener(clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before the unit view below is touched, so super runs first.
        super.onCreate(savedInstanceState);
        ((ActivityUserUpdateAgeBinding) binding).unit.setVisibility(View.VISIBLE);

        // 创建本地用户
        io.reactivex.Observable.create(new TempUserCreator(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CreateUserSuccessListener(this),
                        new CreateUserErrorListener(this));
    }

    public ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            // Set before any branch, so it stays true even when the date check below rejects the
            // choice and returns early.
            UserSession.existsUser = Boolean.TRUE;
            if (v.getId() == R.id.btn_setting_select_confirm) {
                // The top picker year is maxBirthYear + 10; in that year months after currentMonth
                // are refused. With maxBirthYear 2020 and currentMonth 5, year 2030 with month 6
                // is refused, while 2030 with month 5 or 2029 with month 12 passes.
                if (selectedYear == (AgeCalculator.maxBirthYear + 10) && selectedMonth > AgeCalculator.currentMonth) {
                    ToastUtils.showToast(getString(R.string.save_fail_hint), Toast.LENGTH_SHORT);
                    return;
                }
                TempUserInfoViewModel tempViewModel = (TempUserInfoViewModel) viewModel;
                // The save runs on the io scheduler with its listeners on the main thread; the
                // navigation below starts at once and does not wait for it.
                io.reactivex.Observable.create(new UpdateBirthSource(tempViewModel, selectedYear, selectedMonth))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CompleteInfoSuccessListener(tempViewModel),
                                new CompleteInfoErrorListener(tempViewModel));
            } else {
                // Clicks on other views save nothing and only send this request type.
                AppUtils.sendRequestType4(58416);
            }

            // The cast holds only because startForStudyPlay launches FirstGenderAgeChooseActivity;
            // an instance of this base alone would fail it.
            BaseHomeActivity.start((FirstGenderAgeChooseActivity) FirstGenderAgeChooseActivityBase.this);
            finish();
        }

        @Override
        public boolean isClickBlocked() {
            return false;
        }
    };
}
