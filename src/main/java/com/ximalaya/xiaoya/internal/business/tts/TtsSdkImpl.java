/*
 * Implements the TTS interface as a process-wide singleton that fetches audio through
 * CachedTtsRepo and plays it on one ExoPlayer. Each request id goes into pendingIds before
 * loading. A successful result is delivered only if its id is still there, so stop calls and new
 * playTts calls cancel earlier requests by removing ids. Player state changes are fanned out to
 * every registered PlayTtsListener. SimplePlayer and InputStreamDataSource adapt a plain
 * InputStream into an ExoPlayer media source.
 */
package com.ximalaya.xiaoya.internal.business.tts;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.business.tts.repo.CachedTtsRepo;
import com.ximalaya.xiaoya.internal.business.tts.repo.TtsDiskCache;
import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.http.callback.CallbackWrapper;
import com.ximalaya.xiaoya.internal.core.http.callback.ForwardingCallback;
import com.ximalaya.xiaoya.internal.core.util.GlobalContext;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TtsSdkImpl implements ITtsSdk {

  public SimplePlayer player;
  public List<PlayTtsListener> listeners;
  /**
   * Both lists are copy-on-write, so ids and listeners can be added or removed while a callback
   * loop is iterating them without a ConcurrentModificationException.
   */
  public List<String> pendingIds;

  private TtsSdkImpl() {
    player = new SimplePlayer();
    listeners = new CopyOnWriteArrayList<>();
    pendingIds = new CopyOnWriteArrayList<>();

    player.player.addListener(new Player.EventListener() {
      @Override
      public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

      }

      @Override
      public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

      }

      @Override
      public void onLoadingChanged(boolean isLoading) {

      }

      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        LogUtils.debug("TtsSdkImpl", String.format("onPlayerStateChanged(): playbackState = %d", playbackState));
        // 3: 就绪开始播放
        if (playbackState == 3) {
          for (PlayTtsListener listener : listeners) {
            listener.onStart();
          }
        }
        // 4: 播放结束
        else if (playbackState == 4) {
          for (PlayTtsListener listener : listeners) {
            listener.onEnd();
          }
        }
      }

      public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

      }

      @Override
      public void onRepeatModeChanged(int repeatMode) {

      }


      @Override
      public void onPlayerError(ExoPlaybackException error) {
        LogUtils.debug("TtsSdkImpl", String.format("onPlayerError(): error = %s", error.getMessage()));
        LogUtils.debug("TtsSdkImpl", String.format("onPlayerError(): cause = %s", error.getCause()));
        // Playback errors go only to the listeners, since the playTts callback has already
        // received onSuccess by the time the stream is playing.
        for (PlayTtsListener listener : listeners) {
          listener.onError(error);
        }
      }

      @Override
      public void onPositionDiscontinuity(int reason) {

      }

      @Override
      public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

      }

      @Override
      public void onSeekProcessed() {

      }
    });
  }

  /**
   * The holder class defers construction until the first call, and class initialization guarantees
   * the instance is built only once.
   */
  public static TtsSdkImpl getInstance() {
    return InstanceHolder.instance;
  }

  public static final class InstanceHolder {
    public static final TtsSdkImpl instance = new TtsSdkImpl();
  }

  @Override
  public void fetchTts(String text, boolean useCache, final String id, final BaseCallback<InputStream> userCallback) {
    // The id is registered before loading so that a result arriving later can tell whether it was
    // cancelled in the meantime.
    pendingIds.add(id);

    LogUtils.debug("TtsSdkImpl", String.format("fetchTts[%s] text = %s, useCache=%s", id, text, String.valueOf(useCache)));
    final CachedTtsRepo repo = new CachedTtsRepo(useCache);
    final Map<String, String> params = new HashMap<>();
    params.put("text", text);
    // TTS settings are read from config at call time, so a config change affects only later
    // fetches.
    params.put("volume", "" + IConfigSdk.Holder.getIns().getTtsVolume());
    params.put("rate", "" + IConfigSdk.Holder.getIns().getTtsPit());
    params.put("speed", "" + IConfigSdk.Holder.getIns().getTtsSpeed());
    params.put("speaker", "" + IConfigSdk.Holder.getIns().getTtsPerson());
    repo.load(params, new ForwardingCallback<InputStream>(userCallback) {
      @Override
      public void onFail(int errorCode, String errorMsg) {
        LogUtils.debug("TtsSdkImpl", String.format("fetchTts[%s] fail, errorCode=%d, errorMsg=%s",
            id, errorCode, errorMsg));
        // Failures are forwarded even for cancelled ids; only successes are filtered.
        super.onFail(errorCode, errorMsg);
        if (pendingIds.contains(id)) {
          LogUtils.debug("TtsSdkImpl", String.format("fetchTts[%s] onSuccess", id));
          pendingIds.remove(id);
        }
      }

      @Override
      public void onSuccess(InputStream result) {
        // A cancelled result is not forwarded, so its stream is closed here because no caller will
        // receive it.
        if (pendingIds.contains(id)) {
          LogUtils.debug("TtsSdkImpl", String.format("fetchTts[%s] onSuccess", id));
          pendingIds.remove(id);
          super.onSuccess(result);
        } else {
          LogUtils.debug("TtsSdkImpl", String.format("fetchTts[%s] onSuccess -> canceled", id));
          if (result != null) {
            try {
              result.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    });
  }

  @Override
  public String playTts(String textStr, boolean useCache, final BaseCallback<Void> userCallback) {
    final String id = UUID.randomUUID().toString();
    LogUtils.debug("TtsSdkImpl", String.format("playTts[%s] text = %s, useCache=%s", id, textStr, String.valueOf(useCache)));
    // Clearing every pending id cancels all earlier fetches, including those started through
    // fetchTts directly, so only the newest playTts result gets played.
    pendingIds.clear();
    fetchTts(textStr, useCache, id, new CallbackWrapper<InputStream>(new BaseCallback<InputStream>() {
      @Override
      public void onFail(int errorCode, String errorMsg) {
        LogUtils.debug("TtsSdkImpl", String.format("playTts[%s] fail, errorCode=%d, errorMsg=%s",
            id, errorCode, errorMsg));

        if (userCallback != null) {
          userCallback.onFail(errorCode, errorMsg);
        }
      }

      @Override
      public void onSuccess(InputStream result) {
        LogUtils.debug("TtsSdkImpl", String.format("playTts[%s] start", id));
        // The caller gets onSuccess as soon as the audio arrives, before playback starts.
        // Completion is reported only through PlayTtsListener.onEnd.
        if (userCallback != null) {
          userCallback.onSuccess(null);
        }

        // The previous media is stopped and reset before the new stream is attached. playWhenReady
        // then starts playback once it has buffered.
        player.stop();
        player.setSource(result);
        player.play();
      }
    }));

    return id;
  }

  @Override
  public void stopLocalTTS() {
    pendingIds.clear();
    player.stop();
  }

  @Override
  public void stopLocalTTS(String playId) {
    // Only the given id is cancelled, but the shared player stops whatever it is currently
    // playing.
    if (!TextUtils.isEmpty(playId) && pendingIds.contains(playId)) {
      pendingIds.remove(playId);
    }
    player.stop();
  }

  @Override
  public void clearTtsCache() {
    final TtsDiskCache cache = TtsDiskCache.getInstance();
    if (cache.isAvailable()) {
      try {
        cache.cache.delete();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // The cache field is set to null even if delete threw.
      cache.cache = null;
    }
  }

  @Override
  public void addPlayTtsListener(PlayTtsListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removePlayTtsListener(PlayTtsListener listener) {
    listeners.remove(listener);
  }

  public static final class SimplePlayer {
    /**
     * The ExoPlayer is built when SimplePlayer is constructed, which requires GlobalContext to
     * already hold a context.
     */
    public final com.google.android.exoplayer2.ExoPlayer player
        = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(GlobalContext.getContext()).setTrackSelector(new DefaultTrackSelector()).build();

    public void setSource(final InputStream inputStream) {
      LogUtils.debug("SimplePlayer", "setSource");
      // Every DataSource this factory creates wraps the same InputStream, so reads always continue
      // from the stream's current position.
      final DataSource.Factory inputStreamDataSourceFactory = () -> new InputStreamDataSource(inputStream);
      final DefaultLoadErrorHandlingPolicy policy = new DefaultLoadErrorHandlingPolicy();
      final Uri uri = Uri.EMPTY;
      final com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
      // The extractors detect the audio container from the bytes. The continue-loading check
      // interval is 1024 * 1024 = 1048576 bytes.
      final com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(inputStreamDataSourceFactory, extractorsFactory)
          .setLoadErrorHandlingPolicy(policy).setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(uri);
      player.prepare(mediaSource);
      player.setRepeatMode(Player.REPEAT_MODE_OFF);
    }

    public boolean stop() {
      LogUtils.debug("SimplePlayer", "stop");
      // Passing true also resets the player, dropping the current media so the next prepare starts
      // clean.
      player.stop(true);
      return true;
    }

    public void play() {
      LogUtils.debug("SimplePlayer", "play");
      player.setPlayWhenReady(true);
    }
  }

  public static final class InputStreamDataSource implements DataSource {

    public Uri uri;
    public InputStream stream;
    /**
     * Counts read calls since the last open and is used only to log every 100th call.
     */
    public int readCount = 0;

    public InputStreamDataSource(final InputStream inputStream) {
      stream = inputStream;
      uri = new Uri.Builder().build();
    }

    @Override
    public void addTransferListener(final TransferListener transferListener) {
      // Do nothing.
    }

    @Override
    public long open(DataSpec dataSpec) {
      LogUtils.debug("TtsSdkImpl", "\n\n\nopen: "
          + ", dataSpec.position=" + dataSpec.position
          + ", dataSpec.length=" + dataSpec.length);
      readCount = 0;
      // The requested position is not applied to the stream. An unbounded request returns
      // C.LENGTH_UNSET (-1), so ExoPlayer reads until read returns -1.
      return dataSpec.length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
      final int readed = stream.read(buffer, offset, readLength);
      readCount ++;
      if (readCount % 100 == 0) {
        LogUtils.debug("TtsSdkImpl", "read: 第" + readCount + "次." + "offset=" + offset
            + ", readLength=" + readLength + ", readed=" + readed);
      }
      // The -1 end-of-stream value of InputStream matches ExoPlayer's C.RESULT_END_OF_INPUT.
      if (readed < 0) {
        LogUtils.debug("TtsSdkImpl", "read: 结束." + "offset=" + offset
            + ", readLength=" + readLength + ", readed=" + readed);
        // 读取结束
        return -1;
      }
      return readed;
    }

    @Override
    public Uri getUri() {
      return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
      return Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
      stream.close();
    }
  }
}
