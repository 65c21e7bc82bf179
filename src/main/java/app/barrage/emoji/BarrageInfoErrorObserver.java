/*
 * Handles a failed send-info request: logs the throwable, then posts an error to
 * barrageInfoLiveData.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class BarrageInfoErrorObserver implements Consumer {

    private final BarrageEditViewModel viewModel;

    public BarrageInfoErrorObserver(BarrageEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        TimestampViewModel.logThrowable(throwable);

        if (throwable instanceof ApiException) {
            ApiException ae = (ApiException) throwable;
            // Only these two API error codes pass the server's message through. Any other code,
            // and any failure that is not an ApiException, posts an empty message instead.
            if (ae.getErrorCode() == 4001 || ae.getErrorCode() == 40026) {
                viewModel.barrageInfoLiveData.postValue(Resource.error(ae.getErrorMsg()));
            } else {
                viewModel.barrageInfoLiveData.postValue(Resource.error(""));
            }
        } else {
            viewModel.barrageInfoLiveData.postValue(Resource.error(""));
        }
    }

}
