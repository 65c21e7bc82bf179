/*
 * Posts a successful subscribe result to subscribeResult, carrying the emitted Boolean and the
 * collect-success tip as its message.
 */
package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import io.reactivex.functions.Consumer;

public class SubscribeSuccessConsumer implements Consumer<Boolean> {

    public final AlbumSubscribeViewModel viewModel;

    public SubscribeSuccessConsumer(AlbumSubscribeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean subscribe) {
        // The tip is attached whatever the Boolean value is.
        viewModel.subscribeResult.postValue(Resource.success(subscribe, viewModel.getApplication().getString(R.string.tip_collect_success)));
    }
}
