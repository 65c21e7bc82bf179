/*
 * Adapts an ExoPlayer instance to the callback style of android.media.MediaPlayer: callers
 * register MediaPlayer listener objects, and player events are turned into onPrepared, onInfo,
 * onBufferingUpdate, onCompletion and onError calls, each given a null player argument. Work on
 * the player goes through runOnPlaybackThread onto the main looper. The player itself is built
 * there by InitPlayerTask, so it can still be null right after construction, and the player
 * accessors check for that. setDataSource only builds the MediaSource; PrepareSourceTask prepares
 * it and sets preparePending, which the ready transition in the event listener then uses.
 */
package app.media.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import app.log.Logger2;
import app.audio.util.PlayerSettings;
import app.http.client.HttpClients;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Ascii;

public class ExoMediaPlayerBase {
    public Context context;
    public SimpleExoPlayer player;
    public String url;
    public MediaSource mediaSource;
    /**
     * Last state seen by onPlayerStateChanged, compared there together with playWhenReady so that
     * callbacks fire only on a change; ReleaseTask resets both.
     */
    public int playbackState;
    public boolean playWhenReady;
    /**
     * Set by PrepareSourceTask just before prepare and cleared on the first READY after it. While
     * it is true, buffering updates are held back, and the next READY fires onPrepared.
     */
    public boolean preparePending;
    public Handler mainHandler;
    public DataSource.Factory httpDataSourceFactory;
    /**
     * Speed from setPlaybackSpeed, applied again by PrepareSourceTask before each prepare; null
     * means none was set.
     */
    public PlaybackParameters playbackParameters;

    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnPreparedListener preparedListener;
    public MediaPlayer.OnInfoListener infoListener;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    public ExoMediaPlayerBase(Context context) {
        // Created before the init task is dispatched so that runOnPlaybackThread can post it to
        // the main looper. Off the main thread the task is queued, so player stays null until it
        // runs.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // The application context is kept because it outlives the passed one; it is used later by
        // the player builder and by PlayerSettings.
        this.context = context.getApplicationContext();
        this.playbackState = Player.STATE_IDLE;
        runOnPlaybackThread(new InitPlayerTask(this));
    }

    public void setDataSource(String url) {
        this.url = url;
        Uri uri = Uri.parse(url);
        // Lower-cased so the extension tests ignore case; for example, a path ending in .M3U8
        // still counts as HLS.
        String path = Ascii.toLowerCase(uri.getPath());
        // 0: DASH, 1: SmoothStreaming, 2: HLS, 3: other
        int type = path.endsWith(".mpd") ? 0
                : path.endsWith(".m3u8") ? 2 : path.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?") ? 1 : 3;
        // Only HLS gets its own source. DASH, SmoothStreaming and other URLs (types 0, 1 and 3)
        // all use the progressive source here.
        if (type != 2) {
            // 1024 * 1024 = 1,048,576 bytes are loaded between checks on whether loading should go
            // on.
            mediaSource = new ProgressiveMediaSource.Factory(createHttpDataSourceFactory(), new DefaultExtractorsFactory())
                    .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(uri);
        } else {
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            mediaSource = new HlsMediaSource.Factory(createHttpDataSourceFactory())
                    .setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(uri);
        }
    }

    public int getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        // ExoPlayer reports milliseconds as a long; the value is narrowed to int to match
        // MediaPlayer's signatures.
        return (int) player.getCurrentPosition();
    }

    public int getDuration() {
        if (player == null){
            return 0;
        }
        return (int) player.getDuration();
    }

    public float getSpeed() {
        // Reads the speed that setPlaybackSpeed stores in the settings' volume field. It never
        // asks the player, so it gives an answer even before a player exists.
        return PlayerSettings.getInstance(this.context).volume;
    }

    public void setPlaybackSpeed(float speed) {
        runOnPlaybackThread(new Runnable() {
            @Override
            public void run() {
                // With no player yet, the speed is neither applied nor remembered in the settings.
                if (player == null) {
                    return;
                }
                // Pitch stays at 1.0, so only tempo changes. The parameters are also kept in the
                // field so a later prepare can apply them again.
                playbackParameters = new PlaybackParameters(speed, 1.0F);
                player.setPlaybackParameters(playbackParameters);
                PlayerSettings.getInstance(context).volume = speed;
            }
        });
    }

    public int getAudioSessionId() {
        if (player == null) {
            return 0;
        }
        return player.getAudioSessionId();
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        // Idle and ended are never reported as playing, whatever player.getPlayWhenReady() returns.
        int state = player.getPlaybackState();
        // Buffering counts as playing when playback is requested, so a stall in the middle of a
        // stream still reports true.
        switch (state){
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return player.getPlayWhenReady();
            case Player.STATE_ENDED:
            case Player.STATE_IDLE:
            default:
                return false;
        }
    }

    public final DataSource.Factory createHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            // Provide just-in-time when media source is accessed for the first time.
            String userAgent = "demoapp watchplayer/v5.5.05.13 (samsungPro;Android " + android.os.Build.VERSION.RELEASE + ") ";
            // Each request is handed to whatever HttpClients.defaultClient() returns at that
            // moment. The user agent carries the device OS release from Build.VERSION.RELEASE.
            httpDataSourceFactory = new com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory(new okhttp3.Call.Factory() {
                @Override
                public okhttp3.Call newCall(okhttp3.Request request) {
                    return HttpClients.defaultClient().newCall(request);
                }
            }, userAgent);
        }

        return httpDataSourceFactory;
    }

    public final void runOnPlaybackThread(Runnable r) {
        // Runs the task inline when already on the main looper or when no handler exists, and
        // posts it otherwise. A call from a background thread therefore returns before the work is
        // done, while tasks posted from one thread keep their order.
        if (mainHandler != null && Looper.myLooper() != mainHandler.getLooper()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }
    /**
     * Attached to the player by InitPlayerTask and removed by ReleaseTask.
     */
    public Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Logger2.error("ExoMediaPlayer", "onLoadingChanged()", isLoading);
            // Loading start and stop are sent as MediaPlayer buffering start and end, separately
            // from state changes, so listeners can get BUFFERING_END both here and on READY.
            if (infoListener != null) {
                infoListener.onInfo(null, isLoading ? MediaPlayer.MEDIA_INFO_BUFFERING_START : MediaPlayer.MEDIA_INFO_BUFFERING_END,
                        0);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Logger2.info("ExoMediaPlayer", "onPlayerStateChanged()", playWhenReady, playbackState, preparePending);
            // Fires only when the flag or the state differs from the last pair seen. For example,
            // pausing in READY changes playWhenReady from true to false, so the READY branch runs
            // again and sends BUFFERING_END again; onPrepared is not repeated because
            // preparePending was already cleared.
            if (ExoMediaPlayerBase.this.playWhenReady != playWhenReady || ExoMediaPlayerBase.this.playbackState != playbackState) {
                switch (playbackState) {
                    case Player.STATE_READY:
                        if (preparePending) {
                            if (preparedListener != null) {
                                preparedListener.onPrepared(null);
                            }
                            // Cleared after the callback so onPrepared fires once for each
                            // PrepareSourceTask run.
                            preparePending = false;
                        }
                        if (infoListener != null) {
                            infoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                        }
                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_BUFFERING:
                        // Percentages are sent only after preparation, so the first buffering
                        // before READY is not reported.
                        if (!preparePending && bufferingUpdateListener != null && player != null) {
                            bufferingUpdateListener.onBufferingUpdate(null, player.getBufferedPercentage());
                        }
                        break;
                    case Player.STATE_ENDED:
                        if (completionListener != null) {
                            completionListener.onCompletion(null);
                        }
                        break;
                }
            }
            // Recorded on every call, changed or not, so the next comparison uses the latest
            // report.
            ExoMediaPlayerBase.this.playWhenReady = playWhenReady;
            ExoMediaPlayerBase.this.playbackState = playbackState;
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Logger2.logErrorWithCause("ExoMediaPlayer", "onPlayerError()", error);

            boolean behindLiveWindow = false;
            // Only source errors are searched. The cause chain is walked because the
            // BehindLiveWindowException can be wrapped inside other exceptions.
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                Throwable cause = error.getSourceException();
                while(cause != null) {
                    if (cause instanceof BehindLiveWindowException) {
                        behindLiveWindow = true;
                        break;
                    }
                    cause = cause.getCause();
                }
            }
            // If the source fell behind the live window, the same source is re-prepared instead of
            // reporting an error. C.TIME_UNSET is Long.MIN_VALUE + 1.
            if (behindLiveWindow && mediaSource != null) {
                // restart from the default position of the current window
                player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
                player.prepare(mediaSource);
            } else {
                if (errorListener != null) {
                    String errorMsg = error.getMessage();
                    int errorCode = -1;
                    // The HTTP status is read from the message text. A message with "Response
                    // code" and "403" gives 403, one with "404" gives 404 (403 is tested first),
                    // and any other message, null or empty, leaves -1.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        if (errorMsg.contains("Response code")) {
                            if (errorMsg.contains("403")) {
                                errorCode = 403;
                            } else if (errorMsg.contains("404")) {
                                errorCode = 404;
                            }
                        }
                    }
                    // The fixed value -202002 goes as "what" and the derived status as "extra";
                    // the listener's return value is ignored.
                    errorListener.onError(null, -202002, errorCode);
                }
            }
        }
    };

    public void setVolume(final float leftVolume, final float rightVolume) {
        runOnPlaybackThread(new Runnable() {
            @Override
            public void run() {
                if (player == null) {
                    return;
                }
                // MediaPlayer takes a volume per channel but ExoPlayer takes a single gain, so the
                // two are averaged and clamped to 0..1. For example, 1.0 and 0.4 give 0.7, and 1.5
                // and 1.5 give 1.0 after clamping.
                float volume = (leftVolume + rightVolume) / 2;
                player.setVolume(Util.constrainValue(volume, 0.0F, 1.0F));
            }
        });
    }

    public void pause() {
        runOnPlaybackThread(new Runnable() {
            @Override
            public void run() {
                if (player == null) {
                    return;
                }
                // Only playWhenReady is cleared; the listener records the resulting change.
                player.setPlayWhenReady(false);
            }
        });
    }

    public void release() {
        throw null;
    }

    public void seekTo(int positionMs) {
        throw null;
    }
}
