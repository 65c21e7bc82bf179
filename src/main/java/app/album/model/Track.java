/*
 * Describes one audio track: its access flags, intro, duration, covers, title and several play
 * URLs at different rates. Identity rests on id alone. equals and hashCode both use only id, so
 * two Track objects with the same id are equal even if every other field differs, and hash-based
 * collections keep just one of them. AlbumTransformer.filterPlay reads the four play URL fields to
 * choose one.
 */
package app.album.model;

import java.util.Objects;

public class Track {

    /**
     * Access flags all default to false. Only is_paid has accessors; the others are read and
     * written as fields.
     */
    public boolean is_vip_exclusive;
    public boolean is_paid;
    public boolean is_free;
    public boolean is_vipfree;

    public boolean is_bought;
    public String track_intro;
    /**
     * transformTrackList copies duration unchanged into ListenRecord, and this class applies no
     * unit to it.
     */
    public long duration;
    public long id;
    public String kind;
    public String cover_url_large;
    public String cover_url_middle;
    public String cover_url_small;
    public String track_title;
    public int source;
    public int vip_first_status;
    /**
     * 播放链接
     */
    public String play_url_24_m4a;
    /**
     * Third choice in filterPlay, tried after both 64 URLs and before play_url_24_m4a.
     */
    public String play_url_32;
    /**
     * 播放链接
     */
    public String play_url_64;
    /**
     * First choice in filterPlay whenever it is non-empty.
     */
    public String play_url_64_m4a;
    /**
     * The two sizes have different types: the 64 size is a long and the 64 m4a size is an int.
     */
    public long play_size_64;
    public int play_size_64_m4a;
    /**
     * 是否包含视频
     */
    public boolean contain_video;

    /**
     * Matches only the exact Track class, so a subclass instance never equals a Track. After that
     * it compares only id.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Track.class != obj.getClass()) {
            return false;
        }
        final Track track = (Track) obj;
        return id == track.id;
    }

    public String getCover_url_large() {
        return cover_url_large;
    }

    public String getCover_url_middle() {
        return cover_url_middle;
    }

    public String getCover_url_small() {
        return cover_url_small;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public long getPlay_size_64() {
        return play_size_64;
    }

    public String getPlay_url_24_m4a() {
        return play_url_24_m4a;
    }

    public String getPlay_url_32() {
        return play_url_32;
    }

    public String getPlay_url_64() {
        return play_url_64;
    }

    public String getPlay_url_64_m4a() {
        return play_url_64_m4a;
    }

    public int getSource() {
        return source;
    }

    public String getTrack_title() {
        return track_title;
    }

    /**
     * Hashes only id, which keeps it consistent with equals. If id changes while the object is in
     * a HashSet or is a HashMap key, it stays filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    public void setCover_url_large(String cover_url_large) {
        this.cover_url_large = cover_url_large;
    }

    public void setCover_url_middle(String cover_url_middle) {
        this.cover_url_middle = cover_url_middle;
    }

    public void setCover_url_small(String cover_url_small) {
        this.cover_url_small = cover_url_small;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setPlay_size_64(long play_size_64) {
        this.play_size_64 = play_size_64;
    }

    public void setPlay_url_24_m4a(String play_url_24_m4a) {
        this.play_url_24_m4a = play_url_24_m4a;
    }

    public void setPlay_url_32(String play_url_32) {
        this.play_url_32 = play_url_32;
    }

    public void setPlay_url_64(String play_url_64) {
        this.play_url_64 = play_url_64;
    }

    public void setPlay_url_64_m4a(String play_url_64_m4a) {
        this.play_url_64_m4a = play_url_64_m4a;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTrack_title(String track_title) {
        this.track_title = track_title;
    }
}
