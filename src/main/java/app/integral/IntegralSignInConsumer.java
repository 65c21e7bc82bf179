/*
 * Success handler for the one-off integral request in IntegralHelper.requestIntegral.
 */
package app.integral;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.log.Logger2;
import app.home.model.UserIntegral;

public class IntegralSignInConsumer implements io.reactivex.functions.Consumer {

    public final IntegralInfoViewModel viewModel;

    public IntegralSignInConsumer(IntegralInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        UserIntegral result = (UserIntegral) o;
        Logger2.info("IntegralInfoViewModel", "sign in success, calculate update note number interval");
        // Adjusts the back-off before posting, so by the time observers see the value,
        // lastNoteNumber already equals it.
        IntegralInfoViewModel.updateNoteNumberInterval(viewModel, result);
        // success
        viewModel.integralLiveData.postValue(Resource.success(result));
    }
}
