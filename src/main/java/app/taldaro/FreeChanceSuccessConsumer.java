/*
 * Success side of the free-chance request: wraps the FreePlayQuota in a success Resource and posts
 * it to detailLiveData. With postValue, only the latest of several rapid posts reaches observers.
 */
package app.taldaro;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.theme.z1.FreePlayQuota;
import io.reactivex.functions.Consumer;

public class FreeChanceSuccessConsumer implements Consumer {
    public final FreeChanceViewModel viewModel;

    public FreeChanceSuccessConsumer(FreeChanceViewModel freeChanceViewModel) {
        viewModel = freeChanceViewModel;
    }

    @Override
    public void accept(Object o) {
        FreePlayQuota data = (FreePlayQuota) o;
        viewModel.detailLiveData.postValue(Resource.success(data));
    }
}
