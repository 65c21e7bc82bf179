/*
 * Shows and adjusts the music stream volume on a progress bar. onCreate sizes the bar to the
 * stream's maximum minus minimum, wires the down and up buttons, draws the current level and
 * registers a VolumeReceiver for the platform volume-changed broadcast. Each broadcast reaches
 * onVolumeChanged, which redraws through updateVolume. onDestroy detaches and unregisters that
 * receiver, so the two lifecycle methods must stay paired.
 */
package com.miroria.wearkid.ui.volume;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.utils.VolumeReceiver;

import app.text.AppUtils;
import app.ui.binding.VolumeBinding;
import app.log.Logger2;
import app.volume.ui.VolumeDownClickListener;
import app.volume.ui.VolumeUpClickListener;

/**
 * 音量调节界面
 */
public abstract class BaseVolumeActivity extends BaseActivity implements VolumeReceiver.OnVolumeChangedListener {
    /**
     * Set in onCreate; updateVolume dereferences it, so nothing may call updateVolume before the
     * layout is inflated.
     */
    public VolumeBinding binding;
    /**
     * Number of steps between the stream's minimum and maximum, used as the progress bar's
     * maximum.
     */
    public int volumeRange;

    private static final String TAG = "VolumeActivity";

    public VolumeReceiver volumeReceiver;

    /**
     * Always launches the concrete VolumeActivity, with an empty extras bundle.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();

        Intent intent = new Intent(context, VolumeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onVolumeChanged() {
        Logger2.error(TAG, "\u6536\u5230\u5e7f\u64ad\u66f4\u65b0\u97f3\u91cf");
        updateVolume();
    }

    public final void updateVolume() {
        int currVolume = AppUtils.getCurrentVolume(this);
        binding.volumeProgress.setProgress(currVolume);
        Logger2.info(TAG, AppUtils.concat("update currVolume=", currVolume));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_volume);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume;
        // A missing AudioManager yields 0 instead of failing; with both bounds at 0 the range and
        // the bar maximum become 0.
        if (audioManager == null) {
            Logger2.error("VolumeUtils", "getMaxVolume am is null");
            maxVolume = 0;
        } else {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int minVolume;
        if (audioManager == null) {
            Logger2.error("VolumeUtils", "getMinVolume am is null");
            minVolume = 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        } else {
            minVolume = 0;
        }

        // Example: a maximum of 15 and a minimum of 1 give a range of 14.
        volumeRange = maxVolume - minVolume;
        Logger2.info(TAG, AppUtils.concat("maxVolume=", maxVolume, ",minVolume=", minVolume));

        binding.volumeDown.setOnClickListener(new VolumeDownClickListener(this, 250));
        binding.volumeUp.setOnClickListener(new VolumeUpClickListener(this, 250));

        binding.volumeProgress.setMaxProgress(volumeRange);
        updateVolume();

        // 接收音量改变广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        volumeReceiver = new VolumeReceiver(this);
        // Registered only after binding is set, so a broadcast cannot reach updateVolume with a
        // null binding.
        registerReceiver(volumeReceiver, intentFilter);
        binding.volumeTitle.setText(getString(R.string.title_volume));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 注销广播接收
        if (volumeReceiver != null) {
            // Clearing the listener drops the receiver's reference to this activity before the
            // receiver is unregistered.
            volumeReceiver.listener = null;
            unregisterReceiver(volumeReceiver);
        }
    }
}
