/*
 * Success handler for the skin card stream that wraps each combined tab item in a success Resource
 * and posts it to the view model's skin card LiveData.
 */
package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.functions.Consumer;

/**
 * 兑换皮肤卡回调
 **/

public class SkinCardConsumer implements Consumer<SkinTabItem> {

    public final SkinViewModel viewModel;

    public SkinCardConsumer(SkinViewModel h) {
        viewModel = h;
    }

    @Override
    public void accept(SkinTabItem t) {
        viewModel.skinCardLiveData.postValue(Resource.success(t));
    }
}
