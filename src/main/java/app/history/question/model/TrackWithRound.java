/*
 * Holds a history record and a FreePlayQuota in two final fields that only the constructor sets.
 */
package app.history.question.model;

import app.home.model.PlaybackRecord;
import app.theme.z1.FreePlayQuota;

public class TrackWithRound {

    public final PlaybackRecord track;
    public final FreePlayQuota round;

    public TrackWithRound(PlaybackRecord track, FreePlayQuota round) {
        this.track = track;
        this.round = round;
    }

}
