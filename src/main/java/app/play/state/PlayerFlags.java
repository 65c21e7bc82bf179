/*
 * Mutable player state: the current track plus playing, loading and shown flags.
 */
package app.play.state;

import app.home.model.Track;

public class PlayerFlags {
    public Track info;
    public boolean isPlaying;
    public boolean isLoading;
    public boolean isShown;
}
