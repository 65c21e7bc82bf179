/*
 * Success handler for the throttled refresh. It updates the back-off from the new integral and
 * republishes it as a success resource on the same live data the one-off request uses.
 */
package app.integral;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.log.Logger2;
import app.home.model.UserIntegral;

public class IntegralUpdateConsumer implements io.reactivex.functions.Consumer {

    public final IntegralInfoViewModel viewModel;

    public IntegralUpdateConsumer(IntegralInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        UserIntegral userIntegral = (UserIntegral) o;
        // A null value is ignored rather than posted.
        if (userIntegral == null) {
            return;
        }
        Logger2.info("IntegralInfoViewModel", "try update note number, calculate update note number interval");
        IntegralInfoViewModel.updateNoteNumberInterval(viewModel, userIntegral);
        viewModel.integralLiveData.postValue(Resource.success(userIntegral));
    }
}
