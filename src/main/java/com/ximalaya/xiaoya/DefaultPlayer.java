/*
 * Implements IPlayer on an ExoPlayer and posts every player action to the UI thread through
 * ThreadUtils.runOnUiThread. setSource prepares either a URL source with a start offset in seconds
 * or a source read through NativeDataSource. play, pause, resume and stop act only while the
 * prepared flag is set. getOffset and getDuration block the caller on a latch until the UI thread
 * stores the value in seconds. When the SDK reports the player disabled, the control methods
 * return true, the getters return 0 and ExoPlayer is not touched; setSource still hands out a new
 * id.
 */
package com.ximalaya.xiaoya;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.ximalaya.xiaoya.util.ThreadUtils;
import com.ximalaya.xiaoya.player.IPlayer;


import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class DefaultPlayer implements IPlayer {
    public final ExoPlayer player;
    public long observer;
    /**
     * Static and shared by all instances, so source ids are unique across players, starting at 1.
     */
    public static int sessionCounter = 1;
    public static int instanceCount = 1;
    public String tag;

    public DefaultPlayer() {
        tag = "DefaultPlayer\u00a0java\u5c42" + instanceCount++;
        player = new SimpleExoPlayer.Builder(XiaoyaSDK.getInstance().getContext()).setTrackSelector(new DefaultTrackSelector()).build();
        Player.EventListener listener = new Player.EventListener() {
            public final void onLoadingChanged(boolean isLoading) {
            }

            public final void onPositionDiscontinuity(int reason) {
            }

            public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State 4 is Player.STATE_ENDED. At the end of playback the player is stopped with
                // reset, which drops its media source.
                if (playbackState == 4) {
                    DefaultPlayer.this.player.stop(true);
                }
            }

            public final void onRepeatModeChanged(int repeatMode) {
            }

            public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            // An error stops and resets the player and clears prepared. play, pause, resume and
            // stop then return false until setSource is called again.
            public final void onPlayerError(ExoPlaybackException error) {
                String playerTag = DefaultPlayer.this.tag;
                DefaultPlayer.this.player.stop(true);
                DefaultPlayer.this.prepared = false;
            }

            public final void onSeekProcessed() {
            }
        };
        // Register the listener with the player
        player.addListener(listener);
    }

    /**
     * Holds the position in seconds. The UI thread writes it and the waiting caller reads it.
     */
    public volatile long curOffset = 0L;
    public CountDownLatch offsetLatch = new CountDownLatch(1);

    private void fetchOffset() {
        // Milliseconds are truncated to whole seconds, so 61,999 ms gives 61.
        curOffset = player.getCurrentPosition() / 1000;
        new StringBuilder("getOffset: ").append(curOffset);
        offsetLatch.countDown();
    }

    @Override
    public final long getOffset() {
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return 0;
        }
        // Each call gets a fresh latch, which fetchOffset counts down after storing the value. The
        // wait lasts at most 1000 seconds. On timeout or interrupt, the last stored curOffset is
        // returned.
        offsetLatch = new CountDownLatch(1);
        ThreadUtils.runOnUiThread(this::fetchOffset);
        try {
            new StringBuilder("\u5b50\u7ebf\u7a0b \u7b49\u5f85\u4e2d mCurOffset = ").append(curOffset);
            offsetLatch.await(1000, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return curOffset;
    }

    public volatile long duration = 0L;
    public CountDownLatch durationLatch = new CountDownLatch(1);

    private void fetchDuration() {
        duration = player.getDuration() / 1000;
        new StringBuilder("getDuration: ").append(duration);
        durationLatch.countDown();
    }

    @Override
    public final long getDuration() {
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return 0;
        }
        // Same pattern as getOffset: a fresh latch, a wait of up to 1000 seconds, and the last
        // stored duration on timeout or interrupt.
        durationLatch = new CountDownLatch(1);
        ThreadUtils.runOnUiThread(this::fetchDuration);
        try {
            new StringBuilder("\u5b50\u7ebf\u7a0b \u7b49\u5f85\u4e2d getDuration = ").append(duration);
            durationLatch.await(1000, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return duration;
    }

    @Override
    public final void setObserver(long obj) {
        observer = obj;
    }

    private void pausePlayback() {
        player.setPlayWhenReady(false);
    }

    private void startPlayback() {
        player.setPlayWhenReady(true);
    }

    private void resumePlayback() {
        player.setPlayWhenReady(true);
    }

    private void seekBy(int offset) {
        long current = player.getCurrentPosition();
        // offset is relative and in seconds: 10 moves 10,000 ms past the current position, and a
        // negative value moves back.
        player.seekTo(current + offset * 1000);
    }

    private void stopPlayback() {
        player.stop(true);
        prepared = false;
    }

    /**
     * Builds a progressive source from the path or URL parsed as a Uri, then seeks to offset
     * seconds. Offset 30 starts playback at 30,000 ms.
     */
    private void prepareUrlSource(String filePath, int offset) {
        Uri uri = Uri.parse(filePath);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(XiaoyaSDK.getInstance().getContext(), "xiaoya demo");
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(uri);
        player.prepare(mediaSource);
        player.seekTo(offset * 1000);
    }

    /**
     * All media bytes come from a NativeDataSource bound to the given handle. isRepeat is passed
     * to setRepeatMode as REPEAT_MODE_ONE or REPEAT_MODE_OFF.
     */
    private void prepareNativeSource(long nativeSourcePrinter, boolean isRepeat) {
        com.google.android.exoplayer2.upstream.DataSource.Factory factory = () -> new NativeDataSource(nativeSourcePrinter);
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        // Uri.EMPTY is enough here, because NativeDataSource never reads the Uri from the
        // DataSpec.
        Uri uri = Uri.EMPTY;
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(factory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(uri);
        player.prepare(mediaSource);
        player.setRepeatMode(isRepeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    public int sourceId;

    @Override
    public final int setSource(long nativeSourcePrinter, boolean isRepeat) {
        // The id is taken before the enabled check, so ids advance even while the player is
        // disabled.
        sourceId = sessionCounter++;
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return sourceId;
        }

        ThreadUtils.runOnUiThread(() -> prepareNativeSource(nativeSourcePrinter, isRepeat));
        // prepared is set on the calling thread as soon as the preparation is posted, not when
        // ExoPlayer has finished preparing.
        prepared = true;
        return sourceId;
    }

    @Override
    public final int setSource(String filePath, int offset) {
        new StringBuilder().append(filePath).append(",offset:").append(offset);
        sourceId = sessionCounter++;
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return sourceId;
        }
        ThreadUtils.runOnUiThread(() -> prepareUrlSource(filePath, offset));
        prepared = true;
        return sourceId;
    }

    /**
     * Set by setSource and cleared by stop or a player error. play, pause, resume and stop check
     * it first.
     */
    public boolean prepared = false;

    @Override
    public final boolean play() {
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return true;
        }
        if (!prepared) {
            return false;
        } else {
            ThreadUtils.runOnUiThread(this::startPlayback);
            return true;
        }
    }

    @Override
    public final boolean pause() {
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return true;
        }
        if (!prepared) {
            return false;
        } else if (!player.getPlayWhenReady()) {
            return false;
        } else {
            ThreadUtils.runOnUiThread(this::pausePlayback);
            return true;
        }
    }

    @Override
    public final boolean resume() {
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return true;
        }
        if (!prepared) {
            return false;
        } else {
            ThreadUtils.runOnUiThread(this::resumePlayback);
            return true;
        }
    }

    @Override
    public final boolean seekPosition(int offset) {
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return true;
        }

        // Unlike the other controls, seeking does not check prepared.
        ThreadUtils.runOnUiThread(() -> this.seekBy(offset));
        return true;
    }

    @Override
    public final boolean stop() {
        if (!XiaoyaSDK.getInstance().isPlayerEnabled()) {
            return true;
        }
        if (!prepared) {
            return false;
        } else {
            ThreadUtils.runOnUiThread(this::stopPlayback);
            return true;
        }
    }
}
