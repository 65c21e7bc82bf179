package app.player.base;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * PlayerListener
 * Listener
 */
public interface PlayerListener {

    /**
     * onTrackStart
     *
     * @return boolean
     */
    boolean onTrackStart();

    /**
     * 播放回调
     */
    void onPlayStart();

    /**
     * 跳转至指定播放位置回调
     *
     * @param position 播放位置(0~duration),单位毫秒
     */
    void onSeekComplete(int position);

    /**
     * 播放全部结束回调
     */
    void onPlaybackComplete();

    /**
     * 是否在移动网
     *
     * @param isInMobileNet 移动网
     */
    void onMobileNetChange(boolean isInMobileNet);

    /**
     * 进度变化回调
     *
     * @param progress 播放进度
     * @param duration 总长度
     */
    void onProgressChange(int progress, int duration);

    /**
     * playRequest
     *
     * @return boolean
     */
    boolean onPlayRequest();

    /**
     * 开始加载
     */
    void onLoadStart();

    /**
     * Track变更回调
     *
     * @param playable playable
     * @param isAuto   isAuto
     */
    void onPlayableChange(Playable playable, boolean isAuto);

    /**
     * 加载
     *
     * @param percent        百分比
     * @param bufferLengthMs 缓冲
     */
    void onBufferUpdate(int percent, int bufferLengthMs);

}
