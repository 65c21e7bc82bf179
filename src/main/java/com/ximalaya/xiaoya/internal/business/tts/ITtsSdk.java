/*
 * Declares the text-to-speech entry points: fetching synthesized audio as a stream, playing it
 * locally, stopping playback and clearing the cache. PlayTtsListener receives start, end and error
 * events. Holder.getIns returns the shared TtsSdkImpl singleton.
 */
package com.ximalaya.xiaoya.internal.business.tts;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;

import java.io.InputStream;

@Keep
public interface ITtsSdk {

  @Keep
  class Holder {

    /**
     * Every call returns the same instance, which is created on first use.
     */
    public static ITtsSdk getIns() {
      return TtsSdkImpl.getInstance();
    }

  }
  /**
   * 获取 TTS，使用 InputStream
   */
  void fetchTts(String text, boolean useCache, String streamingId, BaseCallback<InputStream> callback);

  /**
   * 播放局部TTS，使用本地播放
   * @param textStr TTS文字
   * @param useCache 是否使用缓存
   */
  String playTts(String textStr, boolean useCache, BaseCallback<Void> callback);

  /**
   * 停止局部TTS
   */
  void stopLocalTTS();

  /**
   * 停止播放ID
   */
  void stopLocalTTS(String playId);

  /**
   * 清理缓存
   */
  void clearTtsCache();

  /**
   * 播放TTS的回调
   */
  @Keep
  interface PlayTtsListener {

    void onStart();

    void onEnd();

    void onError(Exception e);
  }

  /**
   * 添加播放TTS的回调
   */
  void addPlayTtsListener(PlayTtsListener listener);

  /**
   * 移除播放TTS的回调
   */
  void removePlayTtsListener(PlayTtsListener listener);
}
