package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import g.a.w.e_2;

/**
 * Posts the subscribe result together with the collect-success message.
 */
public class SubscribeSuccessConsumer implements e_2<Boolean> {

    public final AlbumSubscribeViewModel viewModel;

    public SubscribeSuccessConsumer(AlbumSubscribeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean subscribe) {
        viewModel.subscribeResult.i(Resource.success(subscribe, viewModel.application.getString(R.string.tip_collect_success)));
    }
}
