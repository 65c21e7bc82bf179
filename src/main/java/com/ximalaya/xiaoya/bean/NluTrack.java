/*
 * Adds what a single track carries to the shared playable fields: an album reference holding only
 * an id, a duration, authorization and free flags, and NluPlayInfo with the audio urls. fromJson
 * builds these when the search result kind is track.
 */
package com.ximalaya.xiaoya.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Nlu声音
 */
@Keep
public class NluTrack extends NluPlayable implements Serializable {

    /**
     * Only the album id is read from the nested album object, since Gson skips keys that have no
     * matching field.
     */
    public AlbumBean album;

    public int duration;

    public boolean isAuthorized;

    public boolean isFree;

    public NluPlayInfo playInfo;

    public AlbumBean getAlbum() {
        return album;
    }

    public int getDuration() {
        return duration;
    }

    public NluPlayInfo getPlayInfo() {
        return playInfo;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setPlayInfo(NluPlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    @Keep
    public static class AlbumBean implements Serializable {
        public long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
