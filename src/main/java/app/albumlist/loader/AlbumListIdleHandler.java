/*
 * Runs the activity's exchange helper to apply audio data once the main message queue goes idle,
 * then removes itself by returning false.
 */
package app.albumlist.loader;

import android.os.MessageQueue;

import com.miroria.wearkid.ui.play.albumlist.AlbumListActivityBase;

public class AlbumListIdleHandler implements MessageQueue.IdleHandler {

    public final AlbumListActivityBase activity;

    public AlbumListIdleHandler(AlbumListActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        activity.exchangeHelper.applyAudioData();
        return false;
    }
}
