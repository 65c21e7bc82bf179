package pelvirex.lesson;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;
import app.theme.z1.FreePlayQuota;

/**
 * Success callback for the free-play quota. Only a null response becomes an error. Null data still
 * posts SUCCESS, which FreePlayInfoObserver rejects.
 */
public class FreePlayInfoResponseHandler implements g.a.w.e_2 {
    public final LessonViewModel viewModel;

    public FreePlayInfoResponseHandler(LessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        if (apiResponse != null) {
            viewModel.freePlayInfo.i(Resource.success((FreePlayQuota) apiResponse.getData()));
        } else {
            viewModel.freePlayInfo.i(Resource.<FreePlayQuota>error(""));
        }
    }
}
