/*
 * Records what is being played from one album. The album's name, cover and id are fixed in the
 * constructor. The current track id and a break length in seconds can change afterwards through
 * their setters.
 */
package app.album.model;

public class AlbumPlayState {

    /**
     * Shared key name exposed as a constant so other code can use the same string. Nothing in this
     * class reads it.
     */
    public static final String SP_KEY_CONTENT_SETTING_DATA = "content_setting_data";

    public AlbumPlayState(final String albumName, final String albumCover, final long albumId) {
        this.albumName = albumName;
        this.albumCover = albumCover;
        this.albumId = albumId;
    }

    public final String albumName;

    public String getAlbumCover() {
        return albumCover;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getBreakSeconds() {
        return breakSeconds;
    }

    public long getCurrentTrackId() {
        return currentTrackId;
    }

    public void setBreakSeconds(final int breakSeconds) {
        this.breakSeconds = breakSeconds;
    }

    public void setCurrentTrackId(final long currentTrackId) {
        this.currentTrackId = currentTrackId;
    }

    public final String albumCover;
    public final long albumId;
    /**
     * Both mutable fields start at 0 until a setter assigns them.
     */
    public long currentTrackId;
    public int breakSeconds;

}
