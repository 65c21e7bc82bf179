/*
 * Success callback that posts the mapped TrackWithRound into the view model's practiceData as a
 * successful Resource.
 */
package app.history.chapter.viewmodel;

import app.history.question.model.TrackWithRound;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class PracticeSuccessConsumer implements io.reactivex.functions.Consumer {
    public final ChapterViewModel viewModel;

    public PracticeSuccessConsumer(ChapterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        TrackWithRound result = (TrackWithRound) o;
        // postValue lets this run on any thread; LiveData delivers the value to observers on the
        // main thread.
        viewModel.practiceData.postValue(Resource.success(result));
    }
}
