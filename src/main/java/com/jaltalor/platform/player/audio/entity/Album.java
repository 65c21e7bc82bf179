/*
 * Album data carried between components as a Parcelable and also Serializable. The parcel holds
 * id, title, albumCover, sourceId and playStyle in that order; pageSourceInfo is not parceled, so
 * a parceled copy has it null, though Java serialization keeps it.
 */
package com.jaltalor.platform.player.audio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Album implements Parcelable,Serializable {
    public static final int PLAY_STYLE_ENGLISH = 1;
    public String id;
    public String title; //专辑名称
    public String albumCover; //封面图片
    public long sourceId;
    public String pageSourceInfo;
    /**
     * Only the value 1 (PLAY_STYLE_ENGLISH) is checked; the four-argument constructor leaves it 0.
     */
    public int playStyle;


    /**
     * Reads must follow the exact order of writeToParcel, or every later field is misread.
     */
    public Album(Parcel in) {
        id = in.readString();
        title = in.readString();
        albumCover = in.readString();
        sourceId = in.readLong();
        playStyle = in.readInt();
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public String getAlbumCover() {
        return albumCover;
    }

    public String getId() {
        return id;
    }

    public String getPageSourceInfo() {
        return pageSourceInfo;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageSourceInfo(String pageSourceInfo) {
        this.pageSourceInfo = pageSourceInfo;
    }

    public void setPlayStyle(int playStyle) {
        this.playStyle = playStyle;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves playStyle at 0 and pageSourceInfo null, so usePlayAlbum returns false until
     * setPlayStyle(1).
     */
    public Album(String id, String title, long sourceId,String albumCover) {
        this.id = id;
        this.title = title;
        this.albumCover = albumCover;
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        // Omits pageSourceInfo and playStyle.
        return "Album{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", albumCover='" + albumCover + '\'' +
                ", sourceId=" + sourceId +
                '}';
    }

    /**
     * True only when playStyle equals PLAY_STYLE_ENGLISH; any other value, including the default
     * 0, gives false.
     */
    public boolean usePlayAlbum(){
        return playStyle == PLAY_STYLE_ENGLISH;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(albumCover);
        dest.writeLong(sourceId);
        dest.writeInt(playStyle);
    }
}
