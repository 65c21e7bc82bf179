/*
 * Playback control contract, kept from code shrinking by @Keep; a source is set from a file path
 * with an offset, or from a long value with a repeat flag.
 */
package com.ximalaya.xiaoya.player;

import androidx.annotation.Keep;

@Keep
public interface IPlayer {
    boolean play();

    boolean stop();

    boolean pause();

    boolean resume();

    boolean seekPosition(int offset);

    long getOffset();

    long getDuration();

    void setObserver(long observer);

    int setSource(String filePath, int offset);

    int setSource(long nativeSourcePrinter, boolean isRepeat);
}
