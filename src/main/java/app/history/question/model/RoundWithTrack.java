/*
 * Pairs the quiz result returned for a started round with the history record it was started for.
 */
package app.history.question.model;

import app.home.model.PlaybackRecord;
import study.medal.QuizResult;

public class RoundWithTrack {

    public final QuizResult round;
    public final PlaybackRecord track;

    public RoundWithTrack(QuizResult round, PlaybackRecord track) {
        this.round = round;
        this.track = track;
    }

}
