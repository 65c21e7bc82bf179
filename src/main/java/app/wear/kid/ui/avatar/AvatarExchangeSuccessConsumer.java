/*
 * Posts a success into exchangeResult carrying the item given at construction. The response body
 * is not read, so the observer gets back that same item, with its integral and id.
 */
package app.wear.kid.ui.avatar;

import app.home.model.ApiResponse;
import app.user.model.avatar.AvatarItem;
import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.functions.Consumer;

public class AvatarExchangeSuccessConsumer implements Consumer<ApiResponse> {

    public final AvatarListViewModel viewModel;
    public final AvatarItem item;

    public AvatarExchangeSuccessConsumer(AvatarListViewModel viewModel, AvatarItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override public void accept(ApiResponse response) {
        viewModel.exchangeResult.setValue(Resource.success(item));
    }
}
