package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 兑换皮肤卡回调
 **/

public class SkinCardConsumer implements g.a.w.e_2<SkinTabItem> {

    public final SkinViewModel viewModel;

    public SkinCardConsumer(SkinViewModel h) {
        viewModel = h;
    }

    @Override
    public void accept(SkinTabItem t) {
        // Wraps the combined card and rule item as a success.
        viewModel.skinCardLiveData.i(Resource.success(t));
    }
}
