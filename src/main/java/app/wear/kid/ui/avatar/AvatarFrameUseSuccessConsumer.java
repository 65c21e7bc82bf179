/*
 * Posts a success into useResult with the frame given at construction. The response is ignored, so
 * observers receive that same item.
 */
package app.wear.kid.ui.avatar;

import app.home.model.ApiResponse;
import app.user.model.avatar.AvatarItem;
import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.functions.Consumer;

public class AvatarFrameUseSuccessConsumer implements Consumer<ApiResponse> {

    public final AvatarFrameViewModel viewModel;
    public final AvatarItem item;

    public AvatarFrameUseSuccessConsumer(AvatarFrameViewModel viewModel, AvatarItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override public void accept(ApiResponse ignore) {
        viewModel.useResult.setValue(Resource.success(item));
    }
}
