/*
 * RxJava error handler for the free-chance request. It logs the throwable, then posts an error
 * Resource with an empty message to detailLiveData, and observers receive it on the main thread.
 */
package app.taldaro;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.theme.z1.FreePlayQuota;
import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class FreeChanceErrorConsumer implements Consumer {
    public final FreeChanceViewModel viewModel;

    public FreeChanceErrorConsumer(FreeChanceViewModel freeChanceViewModel) {
        viewModel = freeChanceViewModel;
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        viewModel.detailLiveData.postValue(Resource.<FreePlayQuota>error(""));
    }
}
