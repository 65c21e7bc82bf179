/*
 * Rx success consumer for the free-play request. It posts the response data to freePlayInfo as a
 * success Resource, or posts an error with an empty message when the response is null.
 */
package pelvirex.lesson;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;
import app.theme.z1.FreePlayQuota;

public class FreePlayInfoResponseHandler implements io.reactivex.functions.Consumer {
    public final LessonViewModel viewModel;

    public FreePlayInfoResponseHandler(LessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        if (apiResponse != null) {
            // A non-null response whose data is null still posts success with null data, and an
            // observer that checks data, such as FreePlayInfoObserver, shows the tip for it.
            viewModel.freePlayInfo.postValue(Resource.success((FreePlayQuota) apiResponse.getData()));
        } else {
            viewModel.freePlayInfo.postValue(Resource.<FreePlayQuota>error(""));
        }
    }
}
