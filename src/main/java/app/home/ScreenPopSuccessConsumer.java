/*
 * Success branch of the screen pop request: wraps the RemindResponse in a success Resource and
 * posts it to screenPopResult. LiveData's postValue lets it be called from any thread.
 */
package app.home;

import app.home.model.RemindResponse;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class ScreenPopSuccessConsumer implements io.reactivex.functions.Consumer {

    public final ScreenPopViewModel viewModel;

    public ScreenPopSuccessConsumer(ScreenPopViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        RemindResponse t = (RemindResponse) o;
        viewModel.screenPopResult.postValue(Resource.success(t));
    }
}
