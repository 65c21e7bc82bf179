/*
 * Posts a success into useResult with the avatar given at construction. The Boolean it receives,
 * such as the save result from AvatarChangeFunction, is ignored.
 */
package app.wear.kid.ui.avatar;

import app.user.model.avatar.AvatarItem;
import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.functions.Consumer;

public class AvatarUseSuccessConsumer implements Consumer<Boolean> {

    public final AvatarListViewModel viewModel;
    public final AvatarItem item;

    public AvatarUseSuccessConsumer(AvatarListViewModel viewModel, AvatarItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override public void accept(Boolean ignore) {
        viewModel.useResult.setValue(Resource.success(item));
    }
}
