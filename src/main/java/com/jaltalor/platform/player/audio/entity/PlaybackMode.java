/*
 * Playback order setting, sent through a Parcel as a single int.
 */
package com.jaltalor.platform.player.audio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放方式
 */
public enum PlaybackMode implements Parcelable {
    NORMAL(0), SHUFFLE(1), SINGLE_REPEAT(2);

    /**基础数据*/
    public int mValue;

    PlaybackMode(int value) {
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValue);
    }

    public static final Creator<PlaybackMode> CREATOR = new Creator<PlaybackMode>() {
        @Override
        public PlaybackMode createFromParcel(Parcel source) {
            // Indexes values() by the parceled mValue, which works only while each mValue equals
            // its ordinal, as NORMAL 0, SHUFFLE 1 and SINGLE_REPEAT 2 do; an out-of-range int
            // throws.
            return PlaybackMode.values()[source.readInt()];
        }

        @Override
        public PlaybackMode[] newArray(int size) {
            return new PlaybackMode[size];
        }
    };
}
