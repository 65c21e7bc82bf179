/*
 * Maps an ApiResponse to a TrackWithRound that pairs the stored chapter record with the response
 * data as a FreePlayQuota.
 */
package app.history.chapter.viewmodel;

import app.history.question.model.TrackWithRound;
import app.home.model.ApiResponse;
import app.home.model.PlaybackRecord;
import app.theme.z1.FreePlayQuota;

public class PracticeMapper implements io.reactivex.functions.Function {
    public final PlaybackRecord chapter;

    public PracticeMapper(ChapterViewModel viewModel, PlaybackRecord chapter) {
        this.chapter = chapter;
    }

    @Override
    public Object apply(Object o) {
        ApiResponse response = (ApiResponse) o;
        // The cast throws ClassCastException when the data is of another type; null data passes
        // through as a null round.
        return new TrackWithRound(chapter, (FreePlayQuota) response.getData());
    }
}
