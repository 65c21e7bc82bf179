/*
 * Creates and activates a media session on construction, pointing its session activity at the
 * app's launcher intent, declaring the transport actions it supports and attaching
 * MediaSessionCallback for incoming commands. Afterwards getToken exposes the session token, and
 * updatePlaybackState republishes playing or paused state through the same builder, so the action
 * mask set in the constructor stays in every later state. Both methods log and return early when
 * mediaSession is null.
 */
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
    public PlaybackStateCompat.Builder playbackState;

    public MediaSessionManager() {
        Context context = ContextUtils.appContext;
        mediaSession = new MediaSessionCompat(context, "MediaSessionManager");

        Intent activityIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (activityIntent != null) {
            // Clearing the package removes the package restriction while the launcher component
            // stays set.
            activityIntent.setPackage(null);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeat construction updates the same
        // pending intent instead of adding another.
        PendingIntent pendingActivityIntent = PendingIntent.getActivity(context,
                0,
                activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mediaSession.setSessionActivity(pendingActivityIntent);
        mediaSession.setActive(true);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        playbackState = new PlaybackStateCompat.Builder();
        // actions: stop, pause, play, skip to previous, skip to next, play/pause
        playbackState.setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_PLAY_PAUSE);
        mediaSession.setPlaybackState(playbackState.build());

        // With a null handler the callbacks are delivered on the thread that calls setCallback.
        mediaSession.setCallback(new MediaSessionCallback(this), null);
    }

    public MediaSessionCompat.Token getToken() {
        if (mediaSession == null) {
            Logger2.warn("MediaSessionManager", "mMediaSessionCompat not init");
            return null;
        }
        return mediaSession.getSessionToken();
    }

    public void updatePlaybackState(boolean isPlaying) {
        if (mediaSession == null) {
            Logger2.warn("MediaSessionManager", "mMediaSessionCompat not init");
            return;
        }

        // state, unknown position (-1), update time and speed of the playback state
        if (isPlaying) {
            float speed = 1.0f;
            long updateTime = SystemClock.elapsedRealtime();
            playbackState.setState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, speed, updateTime);
        } else {
            float speed = 0f;
            long updateTime = SystemClock.elapsedRealtime();
            playbackState.setState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, speed, updateTime);
        }
        // The builder only changes the session once it is built and published here, which happens
        // on every call.
        mediaSession.setPlaybackState(playbackState.build());
    }
}
