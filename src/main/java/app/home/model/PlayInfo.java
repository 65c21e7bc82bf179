/*
 * Read-only play lookup result: play path plus paid and free flags, with getters but no setters.
 */
package app.home.model;

public class PlayInfo {
    public String play_path; //播放路径
    public boolean is_paid;
    public boolean is_free;

    public boolean getIsFree() {
        return is_free;
    }

    public boolean getIsPaid() {
        return is_paid;
    }

    public String getPlay_path() {
        return play_path;
    }
}
