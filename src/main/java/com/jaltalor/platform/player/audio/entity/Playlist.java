/*
 * Holds the playback queue as an index into its own copy of the track list, and moves that index
 * for next, previous and head inserts according to the play mode; the index starts at 0.
 */
package com.jaltalor.platform.player.audio.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The player service's track list with its selected track and playback mode.
 */
public class Playlist {
    public ArrayList<Playable> tracks;
    public PlaybackMode mode;
    public int selected;

    public Playlist(ArrayList<Playable> tracks, PlaybackMode mode) {
        this.tracks = new ArrayList<>(tracks);
        this.mode = mode;
    }

    public Playable getSelectedTrack() {
        // Returns null when the index is not below the size, as on an empty list.
        return selected < tracks.size() ? tracks.get(selected) : null;
    }

    public int getSelectedIndex() {
        return selected;
    }

    public List<Playable> getAllTrackList() {
        return tracks;
    }

    public void select(int position) {
        if (position >= 0 && position < tracks.size()) selected = position;
    }

    public void selectNext() {
        if (tracks.isEmpty()) return;
        // Shuffle picks any index at random, possibly the current one; other modes wrap, e.g. from
        // index 4 of 5 tracks back to 0.
        selected = mode == PlaybackMode.SHUFFLE ? new Random().nextInt(tracks.size()) : (selected + 1) % tracks.size();
    }

    public void selectPrev() {
        if (tracks.isEmpty()) return;
        // Adding the size before the modulo keeps the index non-negative: 0 of 5 goes to 4.
        // Shuffle does not apply here.
        selected = (selected - 1 + tracks.size()) % tracks.size();
    }

    /** Adds tracks at the head (keeping the selected track) or at the tail. */
    public void addTracks(boolean head, List<Playable> list) {
        if (head) {
            tracks.addAll(0, list);
            // Shifting by the inserted count keeps the same track selected: index 2, after 3
            // tracks are inserted at the head, becomes 5.
            selected += list.size();
        } else {
            tracks.addAll(list);
        }
    }

    public PlaybackMode getPlaylistPlaybackMode() {
        return mode;
    }

    public void setPlaylistPlaybackMode(PlaybackMode mode) {
        this.mode = mode;
    }
}
