/*
 * Turns headset and media-key broadcasts into player commands, sent to the playback service as
 * intent actions. onReceive maps each key code to a command and sends it once on the first
 * key-down. A quick second headset-hook press becomes next, and key-up clears the press state. An
 * audio-becoming-noisy broadcast sends pause. Two static fields carry press state between
 * broadcasts, and sendPlayerCommand sends each command to ServiceStarter's service class.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import app.player.service.ServiceStarter;
import app.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    /**
     * Set only after a key-down that sent a command, and cleared on the next key-up, so repeats
     * and held keys send nothing meanwhile.
     */
    public static boolean keyPressed = false;
    /**
     * Event time of the last first press of a mapped key; a headset double click resets it to 0.
     */
    public static long lastKeyEventTime = 0L;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.logInfo("MediaBtnReceiver", "onReceive = " + action);
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            sendPlayerCommand(context, "com.jaltalor.player.pause");
        } else if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            // A broadcast without a key event returns before the abort at the end, so other
            // receivers still get it.
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (null == keyEvent)
                return;
            int code = keyEvent.getKeyCode();
            int keyAction = keyEvent.getAction();
            long eventTime = keyEvent.getEventTime();
            String actionSelf = null;
            switch (code) {
                case KeyEvent.KEYCODE_MEDIA_PLAY://126
                    actionSelf = "com.jaltalor.player.play";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE://127
                    actionSelf = "com.jaltalor.player.pause";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE://85
                    actionSelf = "com.jaltalor.player.toggle";
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP://86
                    actionSelf = "com.jaltalor.player.stop";
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT://87
                    actionSelf = "com.jaltalor.player.next";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS://88
                    actionSelf = "com.jaltalor.player.pre";
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK://79
                    actionSelf = "com.jaltalor.player.toggle";
                    break;
                // Volume keys are only logged; actionSelf stays null, so no command is sent and
                // press state is untouched.
                case KeyEvent.KEYCODE_VOLUME_UP:
                    Logger2.logInfo("MediaBtnReceiver", "volume_up");
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    Logger2.logInfo("MediaBtnReceiver", "volume_down");
                    break;
            }
            if (actionSelf != null) {
                if (keyAction == KeyEvent.ACTION_DOWN) {
                    Logger2.logInfo("MediaBtnReceiver", "action down, keycode = " + code);
                    // A down while keyPressed is still set sends nothing; the command may be
                    // renamed here but never reaches sendPlayerCommand.
                    if (keyPressed) {
                        if (("com.jaltalor.player.toggle".equals(actionSelf) || "com.jaltalor.player.play".equals(actionSelf))) {
                            if (lastKeyEventTime != 0L) {
                                actionSelf = "com.jaltalor.player.next";
                            }
                        }
                    } else if (0 == keyEvent.getRepeatCount()) {// When a key is dispatched, the application first
                        // receives it
                        if (code == KeyEvent.KEYCODE_HEADSETHOOK && eventTime - lastKeyEventTime < 300L) {//双击
                            // A second headset-hook press within 300 ms of the recorded one
                            // becomes next. Example: presses at 5000 and 5200 ms send toggle, then
                            // next, and the time resets to 0 so a third press starts over.
                            lastKeyEventTime = 0L;
                            actionSelf = "com.jaltalor.player.next";
                        } else {
                            // Any other first press records its time as the start of a possible
                            // double click.
                            lastKeyEventTime = eventTime;
                        }
                        sendPlayerCommand(context, actionSelf);
                        keyPressed = true;
                    }
                } else {
                    Logger2.logInfo("MediaBtnReceiver", "action up, keycode = " + code);
                    keyPressed = false;
                }
            }
        }

        // Every path except a missing key event ends here, unmapped keys included; aborting an
        // ordered broadcast keeps lower-priority receivers from acting on the same event.
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }

    /**
     * Builds an explicit intent whose action is the command, aimed at ServiceStarter's service
     * class; with no service class set, nothing is sent.
     */
    public void sendPlayerCommand(Context context, final String command) {
        ServiceStarter starter = ServiceStarter.getInstance(context);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("from", "MediaBtnReceiver");//From MediaButtonIntentReceiver
        Intent serviceIntent = new Intent(command);
        if (starter.serviceClass == null) {
            serviceIntent = null;
        } else {
            serviceIntent.setClass(starter.context, starter.serviceClass);
        }
        if (serviceIntent != null) {
            // Only Integer, String and Boolean values are copied into extras; the map here holds
            // just the source tag.
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    serviceIntent.putExtra(key, ((Integer) value).intValue());
                } else if (value instanceof String) {
                    serviceIntent.putExtra(key, (String) value);
                } else if (value instanceof Boolean) {
                    serviceIntent.putExtra(key, ((Boolean) value).booleanValue());
                }
            }
            // startService can throw, for example when background service starts are not allowed;
            // the error is printed and the command is lost.
            try {
                starter.context.startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
