/*
 * Rx error consumer for the free-play request. It logs the throwable and posts an error Resource
 * with an empty message to freePlayInfo, where observers treat it as a failed lookup.
 */
package pelvirex.lesson;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import app.theme.z1.FreePlayQuota;

public class FreePlayErrorHandler implements io.reactivex.functions.Consumer {
    public final LessonViewModel viewModel;

    public FreePlayErrorHandler(LessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        TimestampViewModel.logThrowable((Throwable) throwable);
        viewModel.freePlayInfo.postValue(Resource.<FreePlayQuota>error(""));
    }
}
