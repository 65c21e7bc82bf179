/*
 * Implements the Player interface on top of a Playlist and a single PlayerApi, built as an
 * ExoMediaPlayer for the selected track. mediaPlayer.start() is only called from startPlayback,
 * which builds or rebuilds the player when its track id differs from the selection, starts it or
 * records a start request, and restarts a once-per-second progress tick on the handler. The
 * callbacks set in buildMediaPlayer feed player events back into the engine: completion moves to
 * the next, previous or same track, preparation finishes a pending start, and most errors release
 * or stop the player. startPlayback, releasePlayer and the speed change in applySpeed all lock the
 * engine, so those three never run at the same time.
 */
package app.player.control;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.Playlist;
import com.jaltalor.platform.player.audio.util.AudioHelper;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;
import com.miroria.wearkid.utils.trace.youshu.YouShuPlayModel;

import app.audio.util.PlayerSettings;
import app.media.exoplayer.ExoMediaPlayer;
import app.player.api.MediaPlayerImpl;
import app.player.api.PlayerApi;
import app.player.base.Player;
import app.player.base.PlayerListener;
import app.player.base.PlayerManager;
import app.text.AppUtils;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.utils.CommonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays the playlist's selected track through one PlayerApi at a time and rebuilds it when the
 * selection changes. While isPreparing() is true, start and pause requests only flip the start-request flag,
 * and onPrepared turns a requested start into play().
 */
public class PlayerEngineImpl implements Player {

    public PlaybackMode playbackMode;
    public PlayerListener listener;
    public Playlist playlist;
    /**
     * Dereferenced without a null check in startPlayback to request audio focus, so it must be
     * assigned before any call that reaches startPlayback.
     */
    public AudioHelper audioHelper;

    /**
     * Built on the first tick and then reused; Single.just(1).map is cold, so each subscription
     * reruns ProgressMapper and reads a fresh position.
     */
    public Single<Integer> progressSubject;

    /**
     * Written by setLooping and returned by isReady; nothing else in this class reads it.
     */
    public boolean autoPlay = false;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructed the engine. It only ever carries progressRunnable, which lets
     * removeCallbacksAndMessages(null) clear the whole tick loop.
     */
    public Handler handler;

    // Reports the playback progress every second while a listener is set
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here without reposting ends the tick loop until the next startPlayback
            // posts it again.
            if (listener == null) {
                return;
            }

            // No progress is reported while preparing, but the repost below still keeps the loop
            // alive.
            if (mediaPlayer != null && !mediaPlayer.isPreparing()) {
                // A player that is also an android MediaPlayer reports through progressSubject and
                // ProgressConsumer; any other player reports directly here.
                if (mediaPlayer instanceof MediaPlayer) {

                    if (progressSubject == null) {
                        progressSubject = Single.just(1)
                                .map(new ProgressMapper(PlayerEngineImpl.this));
                    }
                    AppUtils.applyDefaultOptions(progressSubject)
                            .subscribe(new ProgressConsumer(PlayerEngineImpl.this));

                } else if (listener != null && mediaPlayer != null) {
                    // getCurrentPosition() is integer-divided by 1000, so 65400 becomes 65.
                    listener.onProgressChange(mediaPlayer.getBufferPercent(),
                            mediaPlayer.getCurrentPosition() / 1000);
                }
            }

            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The only live player; null after releasePlayer or a failed build, and replaced whenever
     * startPlayback finds a different track selected.
     */
    public PlayerApi mediaPlayer;

    public PlayerEngineImpl(PlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
        handler = new Handler();
    }

    @Override
    public void setLooping(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Returns the playing state from before the toggle, so true means it was just paused. A resume
     * calls startPlayback without setting needsSpeedSetup and clears the flag afterwards, so the
     * stored speed is reapplied then only if the flag was still true from an earlier play() or
     * build.
     */
    @Override
    public boolean toggle() {
        boolean isPlaying = isPlaying();
        if (isPlaying) {
            pause();
        } else {
            startPlayback(true);
            needsSpeedSetup = false;
        }
        return isPlaying;
    }

    /**
     * Stamps playPageShow, moves the selection forward, and lets play() rebuild the player when
     * the newly selected id differs from the current one.
     */
    @Override
    public void next() {
        YouShuManager.playerTimeModel.playPageShow = System.currentTimeMillis();

        if (playlist != null) {
            playlist.selectNext();
            play();
        } else {
            Logger2.info("PlayerEngineImpl", "next: is null");
        }
    }

    /**
     * Works like next() with selectPrev, but logs nothing when there is no playlist.
     */
    @Override
    public void prev() {
        YouShuManager.playerTimeModel.playPageShow = System.currentTimeMillis();

        if (playlist != null) {
            playlist.selectPrev();
            play();
        }
    }

    @Override
    public boolean isReady() {
        return autoPlay;
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }

        Logger2.info("PlayerEngineImpl", "pause，preparing " + mediaPlayer.isPreparing());
        // Nothing can be paused yet. Clearing the flag withdraws the start request, so onPrepared will not
        // call play().
        if (mediaPlayer.isPreparing()) {
            mediaPlayer.setStartRequested(false);
        } else {
            boolean playing = mediaPlayer.isPlaying();
            Logger2.info("PlayerEngineImpl", "pause，playing " + playing);

            // A real pause also stops the progress ticks and reports onPlaybackComplete; an idle
            // player only has its ticks stopped.
            if (playing) {
                mediaPlayer.pause();
                handler.removeCallbacksAndMessages(null);

                if (listener != null) {
                    listener.onPlaybackComplete();
                }
            } else if (!mediaPlayer.isPreparing()) {
                Logger2.warn("PlayerEngineImpl", "!preparing !isPlaying");
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Set by play() and by every player build, and cleared after a resume through toggle(); while
     * it is true, startPlayback applies the stored speed right after start().
     */
    public boolean needsSpeedSetup = false;

    /**
     * Each play() asks for the stored speed again. Example: onPrepared calls play(), so the first
     * start of a new track runs applySpeed with the value read from PlayerSettings.
     */
    @Override
    public void play() {
        needsSpeedSetup = true;
        startPlayback(true);
    }

    /**
     * playlist is dereferenced without a null check, so a playlist must be set first; the mode is
     * also kept for playlists built later by setPlaylist.
     */
    @Override
    public void setPlayMode(PlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
        playlist.setPlaylistPlaybackMode(playbackMode);
    }

    @Override
    public void seekTo(int time) {
        Logger2.debug("PlayerEngineImpl",
                "seekTo() time = " + time + " mCurrentMediaPlayer = " + mediaPlayer);

        // The time is forwarded unchanged; with no player the seek is dropped.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    /**
     * Releases the player first, then reports onPlayStart; the next startPlayback builds a new
     * player for the selected track.
     */
    @Override
    public void stop() {

        releasePlayer();

        if (listener != null) {
            listener.onPlayStart();
        }
    }

    /**
     * Reports false during preparation without asking the player, so toggle() starts rather than
     * pauses a track that is still loading.
     */
    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        if (mediaPlayer.isPreparing()) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * Returns the player's getCurrentPosition(), or 0 without a player.
     */
    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Falls back to 1.0f when no player exists.
     */
    @Override
    public float getSpeed() {
        if (mediaPlayer != null) {
            return mediaPlayer.getSpeed();
        }

        return 1.0f;
    }

    /**
     * MediaPlayerImpl players change speed on a background thread through applySpeed; other
     * players change it at once on the caller's thread.
     */
    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            if (mediaPlayer instanceof MediaPlayerImpl) {
                applySpeed(speed);
            } else {
                mediaPlayer.setPlaybackSpeed(speed);
            }
        }
    }

    /**
     * Runs on the io scheduler and locks the engine, the same monitor as startPlayback and
     * releasePlayer, so the player read here cannot be released during the change. A call from
     * inside startPlayback only schedules the work, which then waits for startPlayback to return.
     */
    public final void applySpeed(final float speed) {

        Single.just(speed)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {

                    @Override
                    public void accept(Object value) {
                        Float speed = (Float) value;
                        synchronized (PlayerEngineImpl.this) {
                            // Read inside the lock, since the player may have been replaced or
                            // released between scheduling and running.
                            PlayerApi player = mediaPlayer;
                            if (player == null) {
                                return;
                            }
                            boolean pauseAfter = false;
                            // For a MediaPlayerImpl that was not playing before the change,
                            // pause() follows setPlaybackSpeed; other players only get the new
                            // speed.
                            if (player instanceof MediaPlayerImpl) {
                                if (!player.isPlaying()) {
                                    pauseAfter = true;
                                }
                            }
                            player.setPlaybackSpeed(speed);
                            if (pauseAfter) {
                                player.pause();
                            }
                        }
                    }
                });
    }

    /**
     * Without play, the selection changes but the current player stays on its old track until the
     * next startPlayback rebuilds it.
     */
    @Override
    public void skipTo(int position, boolean play) {
        if (playlist != null) {
            playlist.select(position);
            if (play) {
                YouShuManager.playerTimeModel.playPageShow = System.currentTimeMillis();
                play();
            }
        }
    }

    /**
     * Returns the playlist's selected index, or 0 without a playlist.
     */
    @Override
    public int getCurrentPosition() {
        if (playlist != null) {
            return playlist.getSelectedIndex();
        }
        return 0;
    }

    @Override
    public int getAudioSessionId() {
        if (mediaPlayer != null) {
            return mediaPlayer.getAudioSessionId();
        }
        return 0;
    }

    @Override
    public Playable getCurrentPlayable() {
        if (playlist != null) {
            return playlist.getSelectedTrack();
        }

        return null;
    }

    /**
     * Returns an empty list rather than null when no playlist is set.
     */
    @Override
    public List<Playable> getPlaylist() {
        if (playlist == null) {
            return Collections.emptyList();
        }
        return playlist.getAllTrackList();
    }

    /**
     * Returns the player's getDuration(), or 0 while preparing or with no player.
     */
    @Override
    public int getPlaylistSize() {
        if (mediaPlayer != null && !mediaPlayer.isPreparing()) {
            return mediaPlayer.getDuration();
        }

        return 0;
    }

    /**
     * tracks must be non-null, as size() is called first, and an ArrayList, given the cast. An
     * empty list clears the playlist, which makes startPlayback return early.
     */
    @Override
    public void setPlaylist(List<Playable> tracks) {
        Logger2.debug("PlayerServiceTAG", "setPlaylist() playList = " + tracks.size());
        if (!tracks.isEmpty()) {
            playlist = new Playlist((ArrayList) tracks, playbackMode);
        } else {
            playlist = null;
        }
    }

    /**
     * Unlike setPlaylist, a first append builds the playlist in NORMAL mode rather than the
     * engine's playbackMode, and it accepts an empty list.
     */
    @Override
    public void appendPlaylist(List<Playable> newList) {
        if (playlist == null) {
            playlist = new Playlist((ArrayList) newList, PlaybackMode.NORMAL);
        } else {
            playlist.addTracks(false, newList);
        }
    }

    /**
     * Same as appendPlaylist except that addTracks gets true; a first list also gets NORMAL mode.
     */
    @Override
    public void updatePlaylist(List<Playable> newList) {
        if (playlist == null) {
            playlist = new Playlist((ArrayList) newList, PlaybackMode.NORMAL);
        } else {
            playlist.addTracks(true, newList);
        }
    }

    @Override
    public void setShuffle(boolean shuffle) {
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Needs a playlist, which is dereferenced without a null check.
     */
    @Override
    public PlaybackMode getPlayMode() {
        return playlist.getPlaylistPlaybackMode();
    }

    /**
     * Builds an ExoMediaPlayer for one track, wires its callbacks to the engine, and returns it
     * still preparing. Returns null when the URL is empty or setup throws, which makes
     * startPlayback stop there.
     */
    public final PlayerApi buildMediaPlayer(final Playable playable) {
        Logger2.debug("PlayerEngineImpl",
                AppUtils.startBuilder("build() playList.track = ")
                        .append(CommonUtils.toJson(playable)).toString());

        ExoMediaPlayer exoMediaPlayer = new ExoMediaPlayer(ContextUtils.appContext);
        final PlayerApi mplayer = exoMediaPlayer;

        // An empty URL is traced and reported as onBufferUpdate(-1, -1). stop() then releases the
        // current player and calls onPlayStart, the stop event.
        if (TextUtils.isEmpty(playable.getUrl())) {
            String playInfo = AppUtils.startBuilder("播放地址为空，")
                    .append("trackId:").append(playable.getId())
                    .append("，albumId:").append(playable.getAlbum() != null ? playable.getAlbum().getId() : "")
                    .toString();
            YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("播放业务错误", false, new Throwable(playInfo))
                    .getTranceContent());
            if (listener != null) {
                listener.onBufferUpdate(-1, -1);
            }
            stop();
            return null;
        }

        try {
            exoMediaPlayer.stopped = false;

            exoMediaPlayer.playable = playable;

            exoMediaPlayer.completionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Logger2.debug("PlayerEngineImpl", "build() onCompletion()");

                    // A completion while isPreparing() is true is ignored.
                    if (mplayer.isPreparing()) {
                        Logger2.debug("PlayerEngineImpl", "build() mediaPlayer is preparing");
                        return;
                    }

                    // The listener can veto moving on by returning false from onPlayRequest; with
                    // no listener the move goes ahead.
                    boolean skip = listener != null && !listener.onPlayRequest();
                    if (skip) {
                        return;
                    }

                    // 单曲循环，进行重播操作
                    if (playlist.getPlaylistPlaybackMode() == PlaybackMode.SINGLE_REPEAT) {
                        Logger2.debug("PlayerEngineImpl", "build() onCompletion() SINGLE_REPEAT");
                        // play() finds the same track id and keeps this player. Since the player
                        // is neither preparing nor playing after completion, play() calls start()
                        // again.
                        play();
                    } else {
                        // Otherwise the direction follows PlayerManager: ascending order goes to
                        // the next track, any other order to the previous one.
                        if (PlayerManager.getDefault().isAscOrder()) {
                            next();
                        } else {
                            prev();
                        }
                    }
                }
            };

            exoMediaPlayer.preparedListener = new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Cleared first so the play() below gets past startPlayback's isPreparing()
                    // check and really starts.
                    mplayer.setPreparing(false);
                    Logger2.debug("PlayerEngineImpl", "onPrepared()");
                    // Starts only if this track is still selected and a start was asked for while
                    // it was preparing, which is marked by the start-request flag.
                    if (playlist.getSelectedTrack().getId().equals(mplayer.getCurrentPlayable().getId())) {
                        // Example: play() on a new track builds a preparing player and sets the
                        // start request; here play() finds the same id and no preparation, so it
                        // calls start() and onLoadStart.
                        if (mplayer.isStartRequested()) {
                            mplayer.setStartRequested(false);
                            YouShuManager.playerTimeModel.playDataSourcesLoaded = System.currentTimeMillis();
                            play();
                        }
                    }
                }
            };

            exoMediaPlayer.bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                    Logger2.debug("PlayerEngineImpl", "onBufferingUpdate() percent = " + percent);
                    // The buffer percent is kept through setBufferPercent, and progress reports read
                    // it back with getBufferPercent().
                    mplayer.setBufferPercent(percent);

                    if (listener != null) {
                        listener.onSeekComplete(percent);
                    }
                }
            };

            // Shared by prepare and playback errors. Clearing preparing keeps isPreparing() from
            // staying true on a player that will never finish preparing.
            MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger2.error("PlayerEngineImpl",
                            "fail, what (" + what + ") extra (" + extra + ")");
                    mplayer.setPreparing(false);

                    // For what -202002 the player is released. The listener gets onBufferUpdate(4,
                    // 4) when the URL is empty and (-1, -1) otherwise, and extra 403 or 404 is
                    // also reported through reportPlayError.
                    if (what == -202002) {
                        releasePlayer();
                        if (listener != null) {
                            if (TextUtils.isEmpty(playable.getUrl())) {
                                String playInfo = AppUtils.startBuilder("播放地址为空，")
                                        .append("trackId:").append(playable.getId())
                                        .append("，albumId:").append(playable.getAlbum() != null ? playable.getAlbum().getId() : "")
                                        .toString();
                                reportPlayError(PlayerEngineImpl.this, playInfo);
                                listener.onBufferUpdate(4, 4);
                            } else {
                                listener.onBufferUpdate(-1, -1);

                                if (extra == 403 || extra == 404) {
                                    String statusCodeInfo = new StringBuilder()
                                            .append(extra)
                                            .append("，trackId:").append(playable.getId())
                                            .append("，albumId:").append(playable.getAlbum() != null ? playable.getAlbum().getId() : "")
                                            .append("，url：").append(playable.getUrl())
                                            .toString();
                                    reportPlayError(PlayerEngineImpl.this, statusCodeInfo);
                                }
                            }
                        }
                    } else {
                        // Any other code is passed to the listener unchanged, and stop() then
                        // releases the player and calls onPlayStart. The exception is what -38,
                        // which leaves the player in place.
                        if (listener != null) {
                            listener.onBufferUpdate(what, extra);
                        }
                        if (what != -38) {
                            stop();
                        }
                    }

                    // errors outside these codes are traced as play errors
                    if (!(what == 1234789 || what == 1 || what == 2 || what == 3 || what == 4 || what == 5
                            || what == 6 || what == 7 || what == 9 || what == 16 || what == 17
                            || what == 206206 || what == 8 || what == 212212)) {
                        String errorInfo = "what：" + what + "，extra：" + extra + "，url：" + playable.getUrl();
                        YouShuManager.sendLog("playerror",
                                new YouShuPlayModel(0, "other", 0, 3, false, 1, 2, errorInfo).getTranceContent());
                    }
                    // Returning true marks the error as handled under the
                    // MediaPlayer.OnErrorListener contract.
                    return true;
                }
            };
            exoMediaPlayer.prepareErrorListener = errorListener;
            exoMediaPlayer.errorListener = errorListener;

            exoMediaPlayer.infoListener = new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    Logger2.info("PlayerEngineImpl", "onInfo: what=" + what + ",extra=" + extra);
                    // Buffering start and end are reported as onMobileNetChange(true) and
                    // onMobileNetChange(false); other info codes are only logged.
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        if (listener != null) {
                            listener.onMobileNetChange(true);
                        }
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        if (listener != null) {
                            listener.onMobileNetChange(false);
                        }
                    }
                    return true;
                }
            };

            Logger2.warn("PlayerEngineImpl", "Player [buffering] " + exoMediaPlayer.playable.getTitle());

            // Set before prepareAsync, so isPreparing() is already true when startPlayback checks
            // it after this method returns, and a start there becomes a start request.
            exoMediaPlayer.preparing = true;
            exoMediaPlayer.prepareAsync();

            if (listener != null) {
                // Reports the selected track together with stopped, which was set to false above.
                listener.onPlayableChange(playlist.getSelectedTrack(), exoMediaPlayer.stopped);
            }

            return mplayer;
        } catch (Exception e) {
            Logger2.logErrorWithCause("PlayerEngineImpl", "build path = " + null, e);
        }

        return null;
    }

    /**
     * Holds the engine lock, which it shares with releasePlayer and applySpeed. Without a listener
     * it releases any current player and returns; without a playlist it returns and leaves the
     * player as it is.
     */
    public synchronized void startPlayback(boolean start) {
        if (listener == null) {
            Logger2.debug("PlayerEngineImpl", "play() mPlayerEngineListener is null");
            releasePlayer();
            return;
        }

        if (playlist == null) {
            return;
        }

        // Playback goes on even when focus is refused; the failure is only logged.
        if (!audioHelper.requestFocus()) {
            Logger2.error("PlayerEngineImpl", "play requestFocus 没有获得焦点");
        }

        if (mediaPlayer == null) {

            mediaPlayer = buildMediaPlayer(playlist.getSelectedTrack());
            needsSpeedSetup = true;

            Logger2.info("PlayerEngineImpl", "mCurrentMediaPlayer == null");
        }

        if (mediaPlayer != null) {
            // Rebuilds by track id: after next, prev or skipTo the selected id differs, so the old
            // player is released before the new one is built.
            if (!mediaPlayer.getCurrentPlayable().getId().equals(playlist.getSelectedTrack().getId())) {
                Logger2.info("PlayerEngineImpl", "mCurrentMediaPlayer != null");

                releasePlayer();
                mediaPlayer = buildMediaPlayer(playlist.getSelectedTrack());
                needsSpeedSetup = true;
            }
        }

        // Null here means the build failed or the URL was empty.
        if (mediaPlayer == null) {
            return;
        }

        // While isPreparing() is true, start only requests a start, and onPrepared later sees it and
        // calls play().
        if (!mediaPlayer.isPreparing()) {
            // A player that is already playing is left alone, so a repeated play() only restarts
            // the tick loop.
            if (!mediaPlayer.isPlaying()) {
                Logger2.info("PlayerEngineImpl", "Player [playing] " + mediaPlayer.getCurrentPlayable().getTitle());
                mediaPlayer.start();
                if (listener != null) {
                    listener.onLoadStart();
                }

                Logger2.info("PlayerEngineImpl", "Player [playing] speed", needsSpeedSetup);
                if (needsSpeedSetup) {
                    // The value read is PlayerSettings' volume field, which is passed to
                    // applySpeed as the speed.
                    float speed = PlayerSettings.getInstance(ContextUtils.appContext).volume;
                    Logger2.info("PlayerEngineImpl", "Player [playing] setSpeed", speed);
                    applySpeed(speed);
                }
            }
        } else {
            if (start) {
                mediaPlayer.setStartRequested(true);
            }
        }

        // Clearing first keeps a single tick loop: each call posts a new tick, and without the
        // removal repeated calls would stack several loops that report at once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * Logs playInfo as a page-load error through YouShuManager.
     */
    public static void reportPlayError(PlayerEngineImpl playerEngine, String playInfo) {
        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("播放业务错误",
                false, new Throwable(playInfo))
                .getTranceContent());
    }

    /**
     * Stops the progress ticks, then resets and releases the player. A failing reset is swallowed,
     * and the finally block still releases the player and nulls the field, so the next
     * startPlayback builds a new one. The lock is reentrant, so startPlayback, which already holds
     * it, can call this.
     */
    public final synchronized void releasePlayer() {
        Logger2.info("PlayerEngineImpl", "cleanUp");

        if (mediaPlayer != null) {
            handler.removeCallbacksAndMessages(null);
            try {
                mediaPlayer.reset();
            } catch (Exception e) {
            } finally {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
