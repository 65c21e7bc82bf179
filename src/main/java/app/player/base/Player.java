package app.player.base;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;

import java.util.List;

/**
 * 播放器管理接口
 * PlayerManager
 */
public interface Player {

    /**
     * 按下停止按钮
     */
    void stop();

    /**
     * 获取播放进度
     *
     * @return int
     */
    int getCurrentPosition();

    /**
     * 获取播放时长
     *
     * @return int
     */
    int getDuration();

    /**
     * 播放器加载资源完毕已可以播放
     *
     * @return boolean
     */
    boolean isReady();

    /**
     * 切换播放状态
     */
    boolean toggle();

    /**
     * 是否在播放
     *
     * @return boolean
     */
    boolean isPlaying();

    /**
     * 跳转至播放位置
     *
     * @param position 播放位置(0~duration),单位毫秒
     */
    void seekTo(int position);

    /**
     * 跳转到指定序号的节目
     *
     * @param index    index
     * @param autoPlay autoPlay
     */
    void skipTo(int index, boolean autoPlay);

    /**
     * 设置音量
     *
     * @param leftVolume  左声道音量0~1
     * @param rightVolume 右声道音量0~1
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * 获取设置播放速率
     *
     * @return 速率
     */
    float getSpeed();

    /**
     * 设置播放速率
     *
     * @param speed 速率
     */
    void setSpeed(float speed);

    /**
     * 获取当前音频Id。
     *
     * @return 当前音频Id
     */
    int getAudioSessionId();

    /**
     * 设置是否单曲循环
     *
     * @param isLooping 是否循环
     */
    void setLooping(boolean isLooping);

    /**
     * 设置播放模式
     *
     * @param mode 模式
     */
    void setPlayMode(PlaybackMode mode);

    /**
     * 设置新的播放队列
     *
     * @param tracks 新的trackList
     */
    void setPlaylist(List<Playable> tracks);

    /**
     * 获取播放队列
     *
     * @return list
     */
    List<Playable> getPlaylist();

    /**
     * 获取播放列表大小
     *
     * @return list size
     */
    int getPlaylistSize();

    /**
     * 获取当前播放音频类
     *
     * @return Playable
     */
    Playable getCurrentPlayable();

    /**
     * 更新播放队列
     *
     * @param tracks tracks
     */
    void updatePlaylist(List<Playable> tracks);

    /**
     * 添加到播放
     *
     * @param tracks tracks
     */
    void appendPlaylist(List<Playable> tracks);

    /**
     * 开始播放
     */
    void play();

    /**
     * 暂停
     */
    void pause();

    /**
     * 播放上一个
     */
    void prev();

    /**
     * 播放下一个
     */
    void next();

    /**
     * 获取当前播放模式
     *
     * @return PlaybackMode
     */
    PlaybackMode getPlayMode();

    /**
     * 设置单曲循环
     *
     * @param shuffle 单曲循环
     */
    void setShuffle(boolean shuffle);

    /**
     * 设置监听
     *
     * @param listener listener
     */
    void setListener(PlayerListener listener);
}
