/*
 * Holds one page of an album's track list along with its paging counters.
 * AlbumTransformer.transformTrackList turns this page's tracks into listen records, each tagged
 * with album_id.
 */
package app.album.model;

import java.util.List;

public class AlbumTrackPage {

    public String code;

    public int priceType;
    /**
     * Paid and VIP flags start as false. isVip is read and written through isVip() and setVip(),
     * while isPaid, priceType and paid_tracks are used only as fields.
     */
    public boolean isPaid = false;
    public boolean isVip = false;
    /**
     * Must be non-null before transformTrackList runs, because that method iterates it directly.
     * An empty list produces an empty result.
     */
    public List<Track> tracks;
    public List<Track> paid_tracks;

    public long getAlbum_id() {
        return album_id;
    }

    public String getArtist() {
        return artist;
    }

    public String getCode() {
        return code;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public long album_id;
    public String artist;
    /**
     * Paging counters are stored as received. Nothing here checks that current_page is within
     * total_page or that total_count matches the size of tracks.
     */
    public int current_page;
    public int total_count;
    public int total_page;

}
