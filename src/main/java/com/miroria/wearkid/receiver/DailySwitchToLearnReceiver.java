/*
 * Switches the home screen's pager to its first page, the learning tab, when the
 * action_switch_to_learn local broadcast arrives; the intent's extras are not read.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miroria.wearkid.ui.home.BaseHomeActivity;

import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.HomeTabBinding;
import app.home.DailySwitchCallback;

public class DailySwitchToLearnReceiver extends LocalLifecycleReceiver {

    public final DailySwitchToLearnListener listener;

    public DailySwitchToLearnReceiver(LifecycleOwner owner, DailySwitchToLearnListener listener) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter("action_switch_to_learn");
    }

    /**
     * The listener passed in must be a DailySwitchCallback whose activity binding is a
     * HomeTabBinding; the interface declares nothing, so the pager is reached through these casts.
     */
    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // 切换到“学习”
        HomeTabBinding homeBinding = (HomeTabBinding) ((DailySwitchCallback) listener).activity.binding;
        homeBinding.pager.setCurrentItem(0);
    }

    public interface DailySwitchToLearnListener {

    }
}
