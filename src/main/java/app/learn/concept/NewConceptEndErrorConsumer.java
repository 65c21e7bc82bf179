/*
 * Failure handler for the request whose outcome lands in NewConceptLessonViewModel.endData;
 * NewConceptEndObserver covers the success path. The failure is logged first, whatever its type.
 */
package app.learn.concept;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;
import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class NewConceptEndErrorConsumer implements Consumer<Throwable> {
    public final NewConceptLessonViewModel viewModel;

    public NewConceptEndErrorConsumer(NewConceptLessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);

        // ApiException goes through AppUtils.postError; any other failure becomes an empty-message
        // error in endData.
        if (throwable instanceof ApiException) {
            AppUtils.postError(throwable, viewModel.endData);
        } else {
            viewModel.endData.postValue(Resource.error(""));
        }
    }
}
