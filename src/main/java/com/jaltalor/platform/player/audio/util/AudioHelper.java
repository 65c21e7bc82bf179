/*
 * Links a Player to Android audio focus and Bluetooth broadcasts. requestFocus asks for
 * music-stream focus and registers the media-button receiver built in the constructor, and
 * abandonAudioFocus releases focus held through this same listener. AudioManager then calls
 * onAudioFocusChange, which pauses, ducks, restores volume or resumes; focusLost and mayResume
 * carry state between those calls. As a BroadcastReceiver, onReceive pauses the player when a
 * Bluetooth link drops after one was seen connected, which it tracks in headsetConnected.
 */
package com.jaltalor.platform.player.audio.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

import app.log.Logger2;
import app.util2.LogUtils;
import app.player.base.Player;
import app.text.AppUtils;

public class AudioHelper extends BroadcastReceiver implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Static, so it is shared by every instance; while true, regaining focus restores volume but
     * never restarts playback.
     */
    public static boolean isStartOs;

    public AudioManager audioManager;
    public ComponentName mediaButtonReceiver;

    public Context context;

    public Player player;
    /**
     * Set true on permanent or transient loss and false on gain; this class only writes it.
     */
    public volatile boolean focusLost;
    /**
     * Becomes true only when a broadcast reports a connected state, so a later disconnect pauses
     * playback only after a connection was seen.
     */
    public boolean headsetConnected;
    /**
     * Starts true and only a transient loss changes it, so after a permanent loss a later gain may
     * still resume playback.
     */
    public boolean mayResume = true;

    public AudioHelper(Context context, Player player, Class<? extends BroadcastReceiver> clz) {
        this.player = player;
        this.context = context;
        // Built from the app's package and the given receiver class; the register and unregister
        // calls both use this same component.
        mediaButtonReceiver = new ComponentName(this.context.getPackageName(), clz.getName());
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

        // The permission result is only logged; runtime permissions exist from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final boolean hasPermission = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            Logger2.logDebug(AppUtils.concatBoolean("AudioHelper hasPhoneStatePermission = ", hasPermission));
        }
    }

    public boolean abandonAudioFocus() {
        // Returns true only when abandoning is granted for this listener, the one that
        // requestFocus passed.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    public final boolean isBluetoothConnected() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            //无蓝牙
            return false;
        }

        // Stays -1 if the adapter is off or none of the three profiles is connected; any connected
        // profile sets it to STATE_CONNECTED, so A2DP, headset and health give the same result.
        int flag = -1;
        if (bluetoothAdapter.isEnabled()) {
            final int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            final int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            final int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            //查看蓝牙是否连接到三种设备的一种，以此来判断是否处于连接状态还是打开并没有连接的状态
            Logger2.error("AudioHelper", AppUtils.concat("a2dp=", a2dp, ",headset=", headset, ",health=").append(health).toString());

            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                flag = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                flag = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                flag = health;
            }
            Logger2.error("AudioHelper", "flag=", flag);
        }
        //说明连接上了三种设备的一种
        return flag != -1;
    }

    /**
     * Any exception during registration is caught and only logged, so callers never see a failure.
     */
    @SuppressLint("NewApi")
    public void registerMediaButton() {
        try {
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        } catch (Exception e) {
            Logger2.error("AudioHelper", e.getMessage());
        }
    }

    public boolean requestFocus() {
        //以 AUDIOFOCUS_GAIN 申请音乐流的焦点
        int requestCode = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        LogUtils.logVerbose("AudioHelper", "requestFocus requestCode", requestCode);

        // Registration happens whether or not focus was granted.
        registerMediaButton();
        // Before Android O only GRANTED counts as success; from O on, DELAYED also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestCode;
        } else {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestCode || AudioManager.AUDIOFOCUS_REQUEST_DELAYED == requestCode;
        }
    }

    @SuppressLint("NewApi")
    public void unregisterMediaButton() {
        try {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        } catch (Exception e) {
            Logger2.error("AudioHelper", e.getMessage());
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Read once before acting, so each branch decides on the playing state at the start of the
        // callback.
        final boolean isPlaying = player != null && player.isPlaying();
        Logger2.logInfo("AudioHelper", "onAudioFocusChange:", focusChange + "， 播放状态: ", isPlaying);

        // Done before the null check, so a permanent loss unregisters media buttons even without a
        // player.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            unregisterMediaButton();
        }

        if (player == null) {
            return;
        }

        switch (focusChange) {
            // Example: playing, then a transient loss sets mayResume true and pauses; on gain the
            // player is idle, so play() runs unless isStartOs is set. Gain always resets volume to
            // 1.0, which undoes the 0.1 duck.
            case AudioManager.AUDIOFOCUS_GAIN:
                focusLost = false;
                Logger2.logInfo("AudioHelper", "AUDIOFOCUS_GAIN");
                if (!isPlaying && mayResume) {
                    // Auto-resume on regained focus happens only when the player is idle, was
                    // playing before the transient loss, and isStartOs is false.
                    if (!isStartOs) {    //isStartOS 时获得焦点不自动播放
                        Logger2.logInfo("AudioHelper", "获得了焦点播放");
                        player.play();
                    } else {
                        Logger2.logInfo("AudioHelper", "isStartOS 获得了焦点不播放");
                    }
                }

                //重新注册媒体按键接收器
                registerMediaButton();
                //恢复音量
                player.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Logger2.logInfo("AudioHelper", "AUDIOFOCUS_LOSS");
                focusLost = true;
                if (isPlaying) {
                    Logger2.error("AudioHelper", "失去焦点回调，暂停播放");
                    player.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger2.logInfo("AudioHelper", "AUDIOFOCUS_LOSS_TRANSIENT");
                focusLost = true;
                // Remembers whether playback was running, so a player the user had already paused
                // stays paused on gain.
                mayResume = isPlaying;
                if (isPlaying) {
                    player.pause();
                }
                break;
            // Ducking lowers both channels to 0.1 and leaves focusLost unchanged; the next gain
            // restores full volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Logger2.logInfo("AudioHelper", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                if (isPlaying) {
                    player.setVolume(0.1f, 0.1f);
                }
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        // isBluetoothConnected is called here only for this log line, on every broadcast.
        Logger2.debug("AudioHelper", "action", action, isBluetoothConnected());
        //监听与蓝牙设备连接状态的广播,如果蓝牙断开则暂停本机的播放
        if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action) || BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra yields -1, which matches none of the states compared below.
            int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            Logger2.info("AudioHelper", "State", state, "connectionState", connectionState, headsetConnected);
            // Either a disconnect or the adapter turning off counts, but only when a connection
            // was seen earlier; the flag is cleared before pausing.
            if ((connectionState == BluetoothAdapter.STATE_DISCONNECTED || state == BluetoothAdapter.STATE_OFF) && headsetConnected) {
                headsetConnected = false;
                if (null != player && player.isPlaying()) {
                    Logger2.warn("AudioHelper", "断开蓝牙暂停播放");
                    player.pause();
                }
            }
            // Checked after the disconnect test, so a connected report always ends with the flag
            // true.
            if (connectionState == BluetoothAdapter.STATE_CONNECTED) {
                headsetConnected = true;
            }
        }
    }
}
