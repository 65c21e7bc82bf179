/*
 * Requests and releases audio focus for music playback through the system AudioManager, and
 * registers this object as the focus listener. Both calls return false when the service is
 * unavailable. Focus changes reported back are only logged and not acted on.
 */
package app.audio.util;

import android.content.Context;
import android.media.AudioManager;

import app.log.Logger2;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {  //Receives messages from audio focus listener.
    
    public boolean abandonFocus(Context context) {
        boolean result = false;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Logger2.info("AudioFocusHelp", "abandonFocus audioManager is null");
            return false;
        }
        try {
            // The same listener instance must be passed here as in requestFocus, because the
            // system matches the release to the request by its listener. Any exception is logged
            // and reported as false.
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this)) {
                result = true;
            }
        } catch (Exception e) {
            Logger2.info("AudioFocusHelp", "abandonFocus exception");
        }
        return result;
    }

    //audio focus
    public boolean requestFocus(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Logger2.info("AudioFocusHelp", "requestFocus audioManager is null");
            return false;
        }
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        // True only when focus was granted at once; any other result gives false.
        return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger2.info("AudioFocusHelp", "focusChange = " + focusChange);
    }
}
