/*
 * Error handler for the skin card stream that logs the throwable and posts an error Resource with
 * an empty message, so observers see a failure without any server text.
 */
package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

/**
 * 兑换皮肤卡回调
 **/

public class SkinCardErrorConsumer implements Consumer<Throwable> {

    public final SkinViewModel viewModel;

    public SkinCardErrorConsumer(SkinViewModel h) {
        viewModel = h;
    }

    @Override
    public void accept(Throwable t) {
        TimestampViewModel.logThrowable(t);

        viewModel.skinCardLiveData.postValue(Resource.error(""));
    }
}
