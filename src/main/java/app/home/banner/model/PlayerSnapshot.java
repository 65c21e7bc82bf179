/*
 * Mutable pair of a player's PlayerExtra and an int index; both fields can be reassigned after
 * construction.
 */
package app.home.banner.model;

import com.jaltalor.platform.player.audio.entity.PlayerExtra;

public class PlayerSnapshot {
    public PlayerExtra playerExtra;
    public int index;

    public PlayerSnapshot(PlayerExtra playerExtra, int index) {
        this.playerExtra = playerExtra;
        this.index = index;
    }
}
