package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;

/**
 * The boolean results are ignored: ObserverManager's onBluetooth dispatchers return true without
 * reading them.
 */
@Keep
public interface BluetoothObserver {
    /**
     * 启动
     */
    boolean onOpen();

    /**
     * 关闭
     */
    boolean onClose();

    /**
     * 设置音量
     *
     * @param volume 音量值
     */
    boolean onSetVolume(int volume);

    /**
     * 上一个
     */
    boolean onPrevious();

    /**
     * 暂停
     */
    boolean onPause();

    /**
     * 播放
     */
    boolean onPlay();

    /**
     * 下一个
     */
    boolean onNext();
}
