/*
 * Success handler for the home data Rx chain: it wraps the received UserExpInfo in a success
 * Resource and posts it to resultLiveData, since postValue may be called off the main thread.
 */
package app.mine.home;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.UserExpInfo;
import io.reactivex.functions.Consumer;

public class ResultSuccessConsumer implements Consumer {

    public final MineHomeViewModel viewModel;

    public ResultSuccessConsumer(MineHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        UserExpInfo data = (UserExpInfo) o;
        viewModel.resultLiveData.postValue(Resource.success(data));
    }
}
