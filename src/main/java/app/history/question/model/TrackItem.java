package app.history.question.model;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.home.model.PlaybackRecord;

/**
 * Pairs a history record with a play failure code, held in position. It stays 0 when built with
 * the first constructor.
 */
public class TrackItem {

    public final PlaybackRecord track;
    public int position;


    public TrackItem(PlaybackRecord track, Playable playingItem) {

        this.track = track;
    }

    public TrackItem(PlaybackRecord track, int position, String title) {
        this.track = track;
        this.position = position;
    }
}
