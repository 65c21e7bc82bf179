/*
 * Public fields with no accessors; missing flags read as false and a missing play_path as null.
 */
package app.home.model;

/**
 * 付费声音的播放信息（get_xxm_play_info）
 */
public class TrackPlayInfo {
    public String play_path;
    public boolean is_paid;
    public boolean is_free;
}
