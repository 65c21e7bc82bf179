/*
 * A playable track entity that can travel in a Parcel or through Java serialization, holding its
 * metadata, its type and pay fields, and an optional Album. writeToParcel and readFromParcel share
 * one fixed field order, and CREATOR builds an empty Playable and fills it through the setters.
 * Equality and hashing use only id and title. toAlbumInfo copies the album and the pay type into
 * an AlbumInfo.
 */
package com.jaltalor.platform.player.audio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.util2.JsonUtils;

import java.io.Serializable;
import java.util.Objects;

public class Playable implements Parcelable,Serializable {
    /**
     * A fixed serialVersionUID keeps saved instances readable after compatible class changes.
     */
    public static final long serialVersionUID = 7070794559916900325L;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PAY = 0x1000;
    public static final int TYPE_LOCAL = 0x2000;

    public static final int TYPE_FREE = 209713;
    public static final int TYPE_INTERCEPTOR = 209715;
    public static final int TYPE_INTERCEPTOR_FREE = 209714;
    public static final int TYPE_INTERCEPTOR_WITH_PAY = 209717;
    public static final int TYPE_INTERCEPTOR_WITH_VIP = 209716;
    public static final int TYPE_INTERCEPTOR_WITH_PAY_FREE = 209719;
    public static final int TYPE_INTERCEPTOR_WITH_VIP_FREE = 209718;
    public static final int TYPE_INTERCEPTOR_WITH_DUAL = 209720;

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 标题
     */
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 时长
     */
    public long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 文件大小
     */
    public int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 歌手
     */
    public String artist;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * 类型
     */
    public int type = TYPE_NORMAL;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 播放链接
     */
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 图片url
     */
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 专辑信息
     */
    public Album album;

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    /**
     * Parceled and printed as a plain int; no method here interprets it.
     */
    public int isLimitFree;

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(url);
        dest.writeString(imgUrl);
        dest.writeLong(duration);
        dest.writeInt(size);
        dest.writeInt(type);
        dest.writeInt(isLimitFree);
        // A null album is written as a null marker and read back as null; album must stay before
        // payType to match readFromParcel.
        dest.writeParcelable(album, flags);
        dest.writeInt(payType);
    }

    /**
     * Reads in the same order writeToParcel writes; Album's class loader lets readParcelable find
     * Album's CREATOR.
     */
    public void readFromParcel(Parcel source) {
        setId(source.readString());
        setTitle(source.readString());
        setArtist(source.readString());
        setUrl(source.readString());
        setImgUrl(source.readString());
        setDuration(source.readLong());
        setSize(source.readInt());
        setType(source.readInt());
        setIsLimitFree(source.readInt());
        setAlbum(source.<Album>readParcelable(Album.class.getClassLoader()));
        setPayType(source.readInt());
    }

    public static final Parcelable.Creator<Playable> CREATOR = new Parcelable.Creator<Playable>() {
        @Override
        public Playable createFromParcel(Parcel source) {
            // Creates an empty instance and fills every field from the parcel through the setters.
            Playable playable = new Playable();
            playable.readFromParcel(source);
            return playable;
        }

        @Override
        public Playable[] newArray(int size) {
            return new Playable[size];
        }
    };

    /**
     * Two Playables are equal when id and title match, even if url, album or type differ; the
     * exact class check means a subclass instance never equals a plain Playable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || Playable.class != o.getClass()) {
            return false;
        }
        Playable playable = (Playable) o;
        return Objects.equals(id, playable.id) && Objects.equals(title, playable.title);
    }

    /**
     * Hashes the same two fields as equals, so hash-based collections stay consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }

    @Override
    public String toString() {
        return "Playable{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", artist='" + artist + '\'' +
                ", url='" + url + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", album=" + album +
                ", type=" + type +
                ", isLimitFree=" + isLimitFree +
                ", payType=" + payType +
                '}';
    }

    /**
     * Needs a non-null album, since its getters are called without a check. Copies the album id
     * (parsed to a long by JsonUtils), title, source id and page source info, plus this track's
     * payType, then calls setListenAlbumType.
     */
    public AlbumInfo toAlbumInfo() {
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.setAlbum_id(JsonUtils.parseLong(album.getId()));
        albumInfo.setTitle(album.getTitle());
        albumInfo.setSource_id(album.getSourceId());
        albumInfo.setPay_type(payType);
        albumInfo.setListenAlbumType();
        albumInfo.setPageSourceInfo(album.getPageSourceInfo());
        return albumInfo;
    }
}
