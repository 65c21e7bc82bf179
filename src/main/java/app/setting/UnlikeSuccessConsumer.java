/*
 * Posts the inverted flag to subscribeResult with the unlike-success tip, so a true unlike result
 * reads as not subscribed.
 */
package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import io.reactivex.functions.Consumer;

public class UnlikeSuccessConsumer implements Consumer<Boolean> {

    public final AlbumSubscribeViewModel viewModel;

    public UnlikeSuccessConsumer(AlbumSubscribeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean unlike) {
        // For example, unlike true posts success(false); a null Boolean would throw when unboxed.
        viewModel.subscribeResult.postValue(Resource.success(!unlike, viewModel.getApplication().getString(R.string.tip_un_like_success)));
    }
}
