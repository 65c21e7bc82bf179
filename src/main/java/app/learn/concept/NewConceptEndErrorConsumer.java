package app.learn.concept;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import com.shared.util.resource.ResourceErrors;
import app.resources2.TimestampViewModel;

import g.a.w.e_2;

/**
 * Handles failures submitting the end of a new-concept round.
 */
public class NewConceptEndErrorConsumer implements e_2<Throwable> {
    public final NewConceptLessonViewModel viewModel;

    public NewConceptEndErrorConsumer(NewConceptLessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        // The throwable is logged first.
        TimestampViewModel.logThrowable(throwable);

        // ApiException goes through ResourceErrors; any other failure becomes an empty-message
        // error in endData.
        if (throwable instanceof ApiException) {
            ResourceErrors.postError(throwable, viewModel.endData);
        } else {
            viewModel.endData.i(Resource.error(""));
        }
    }
}
