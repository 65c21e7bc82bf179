/*
 * Updates the user-info screen's experience when a local broadcast reports a gain or a new total.
 * A plus action adds the reported amount to the fragment's current experience, and a total action
 * takes it as the new current value. Reaching the next-level threshold reloads the whole user info
 * through the view model; otherwise the cached UserExpInfo is updated in place. Any missing piece,
 * whether listener, extra or cached info, ends handling early.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import androidx.lifecycle.LifecycleOwner;

import app.home.model.UserExpInfo;
import app.log.Logger2;
import app.ui.home.userinfo.listener.ExperienceListener;
import app.ui.home.userinfo.listener.UserInfoViewModel;

/**
 * 经验值变更广播
 */
public class ExperienceChangedReceiver extends LocalLifecycleReceiver {

    /**
     * Must be an ExperienceListener whose fragment can be cast to UserInfoViewModel; the casts
     * below depend on it. Broadcasts are dropped while it is null.
     */
    public ExperienceChangedListener listener;

    public ExperienceChangedReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_experience_plus");
        intentFilter.addAction("action_total_experience");
        return intentFilter;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        String action = intent.getAction();
        boolean capable = "action_experience_plus".equals(action)
                || "action_total_experience".equals(action);
        if (!capable) {
            return;
        }

        // -1 is the missing-extra fallback, so a genuine value of -1 is treated the same as no
        // value.
        int experience = intent.getIntExtra("key_experience", -1);
        if (experience == -1) {
            Logger2.error(ExperienceChangedReceiver.class.getSimpleName(),
                    "receive experience == -1");
            return;
        }

        ExperienceListener experienceListener = (ExperienceListener) listener;
        // The next-level requirement is the threshold compared against the result below; -1 stands
        // for no cached info, and a stored -1 is rejected the same way.
        long totalExperience = experienceListener.fragment.userExpInfo != null ?
                experienceListener.fragment.userExpInfo.getNext_level_need_exp() : -1;
        if (totalExperience == -1) {
            Logger2.error(ExperienceChangedReceiver.class.getSimpleName(),
                    "totalExperience == -1");
            return;
        }
        long currExperience = experienceListener.fragment.userExpInfo != null ?
                experienceListener.fragment.userExpInfo.getCurrent_exp() : -1;
        if (currExperience == -1) {
            Logger2.error(ExperienceChangedReceiver.class.getSimpleName(),
                    "currExperience == -1");
            return;
        }

        long resultExp = experience;
        // Next level 100, current 30 and a gain of 20 give 50. That is below 100, so 50 is stored
        // as the current value.
        if ("action_experience_plus".equals(action)) {
            // 新经验值 = 当前经验值 + 本次获得经验值
            resultExp = currExperience + experience;
        }

        // Equality counts as levelling up: current 80 plus 20 against a threshold of 100 gives 100
        // and triggers the reload instead of storing 100.
        if (resultExp >= totalExperience) {
            // 加完这次经验值升级，重新加载个人信息
            ((UserInfoViewModel) (
                    (experienceListener).fragment).viewModel).loadUserInfo();
        } else {
            UserExpInfo userExpInfo = experienceListener.fragment.userExpInfo;
            if (userExpInfo != null) {
                userExpInfo.setCurrent_exp(resultExp);
            }
        }
        Logger2.info(ExperienceChangedReceiver.class.getSimpleName(),
                "receive experience = " + experience + ", total experience = " + totalExperience
                        + ", result experience = " + resultExp);
    }

    public interface ExperienceChangedListener {

    }
}
