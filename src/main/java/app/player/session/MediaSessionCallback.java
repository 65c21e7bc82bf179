/*
 * Turns media session transport commands into service actions: pause, play, skip to next, skip to
 * previous and stop each log their event and pass a fixed action string to ServiceStarter using
 * the application context. Commands not overridden here keep the base handling of
 * MediaSessionCompat.Callback.
 */
package app.player.session;

import android.support.v4.media.session.MediaSessionCompat;

import app.log.Logger2;
import app.player.service.ServiceStarter;
import app.util2.ContextUtils;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

    /**
     * The manager argument is neither stored nor used.
     */
    public MediaSessionCallback(MediaSessionManager manager) {
    }

    @Override
    public void onPause() {
        Logger2.debug("MediaSessionManager", "MediaSessionCompat.Callback onPause");
        // Each handler obtains ServiceStarter from ContextUtils.appContext at call time, so the
        // context used is whatever is set when the command arrives.
        ServiceStarter.getInstance(ContextUtils.appContext).startServiceAction("com.jaltalor.player.pause");
    }

    @Override
    public void onPlay() {
        Logger2.debug("MediaSessionManager", "MediaSessionCompat.Callback onPlay");
        ServiceStarter.getInstance(ContextUtils.appContext).startServiceAction("com.jaltalor.player.play");
    }

    @Override
    public void onSkipToNext() {
        Logger2.debug("MediaSessionManager", "MediaSessionCompat.Callback onSkipToNext");
        ServiceStarter.getInstance(ContextUtils.appContext).startServiceAction("com.jaltalor.player.next");
    }

    @Override
    public void onSkipToPrevious() {
        Logger2.debug("MediaSessionManager", "MediaSessionCompat.Callback onSkipToPrevious");
        ServiceStarter.getInstance(ContextUtils.appContext).startServiceAction("com.jaltalor.player.pre");
    }

    @Override
    public void onStop() {
        Logger2.debug("MediaSessionManager", "MediaSessionCompat.Callback onStop");
        ServiceStarter.getInstance(ContextUtils.appContext).startServiceAction("com.jaltalor.player.stop");
    }
}
