/*
 * Error callback for the practice-status request; it logs the throwable and posts an error into
 * practiceData.
 */
package app.history.chapter.viewmodel;

import app.resources2.TimestampViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class PracticeErrorConsumer implements io.reactivex.functions.Consumer {
    public final ChapterViewModel viewModel;

    public PracticeErrorConsumer(ChapterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable target = (Throwable) o;

        TimestampViewModel.logThrowable(target);

        // With an empty message, observers get only the error status; PracticeStatusObserver shows
        // a fixed toast for it.
        viewModel.practiceData.postValue(Resource.error(""));
    }
}
