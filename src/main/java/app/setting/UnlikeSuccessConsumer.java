package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import g.a.w.e_2;

/**
 * Posts the subscribe state after an unlike, with the unlike-success message.
 */
public class UnlikeSuccessConsumer implements e_2<Boolean> {

    public final AlbumSubscribeViewModel viewModel;

    public UnlikeSuccessConsumer(AlbumSubscribeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean unlike) {
        // The state is inverted: a true unlike posts false. unlike must not be null, because
        // negating it unboxes it.
        viewModel.subscribeResult.i(Resource.success(!unlike, viewModel.application.getString(R.string.tip_un_like_success)));
    }
}
