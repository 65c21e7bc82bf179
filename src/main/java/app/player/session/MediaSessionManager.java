package app.player.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.log.Logger2;
import app.util2.ContextUtils;

public class MediaSessionManager {

    public MediaSessionCompat mediaSession;
    public PlaybackStateCompat.d_2 playbackState;

    public MediaSessionManager() {
        Context context = ContextUtils.context;
        // The session is fully configured before the callback is registered last, below.
        mediaSession = new MediaSessionCompat(context, "MediaSessionManager");

        Intent activityIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launch activity;
        // otherwise any package set on the intent is cleared.
        if (activityIntent != null) {
            activityIntent.setPackage(null);
        }
        // FLAG_UPDATE_CURRENT with request code 0 updates the existing PendingIntent instead of
        // creating a second one.
        PendingIntent pendingActivityIntent = PendingIntent.getActivity(context,
                0,
                activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mediaSession.a_4.e(pendingActivityIntent);
        mediaSession.c(true);
        mediaSession.a_4.m(3);

        // This one builder is kept and reused by updatePlaybackState, so the actions set here
        // carry into every later state.
        playbackState = new PlaybackStateCompat.d_2();
        // actions: stop, pause, play, skip to previous, skip to next, play/pause
        playbackState.f = 567L;
        mediaSession.a_4.f(playbackState.a());

        mediaSession.d(new MediaSessionCallback(this), null);
    }

    public MediaSessionCompat.Token getToken() {
        // Returns null instead of throwing when the public field has been cleared.
        if (mediaSession == null) {
            Logger2.warn("MediaSessionManager", "mMediaSessionCompat not init");
            return null;
        }
        return mediaSession.a_4.a();
    }

    public void updatePlaybackState(boolean isPlaying) {
        // Does nothing while the session is null.
        if (mediaSession == null) {
            Logger2.warn("MediaSessionManager", "mMediaSessionCompat not init");
            return;
        }

        // state, unknown position (-1), update time and speed of the playback state
        if (isPlaying) {
            float speed = SystemClock.elapsedRealtime();
            long updateTime = SystemClock.elapsedRealtime();
            playbackState.b = 3;
            playbackState.c = -1L;
            playbackState.i = updateTime;
            playbackState.e = speed;
        } else {
            float speed = SystemClock.elapsedRealtime();
            long updateTime = SystemClock.elapsedRealtime();
            playbackState.b = 2;
            playbackState.c = -1L;
            playbackState.i = updateTime;
            playbackState.e = speed;
        }
        mediaSession.a_4.f(playbackState.a());
    }
}
