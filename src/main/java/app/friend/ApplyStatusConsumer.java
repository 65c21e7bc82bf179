/*
 * Success handler for a friend request that posts the emitted ApplyStatus as a success Resource to
 * AddFriendViewModel.applyResult; postValue may be called from any thread.
 */
package app.friend;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

/**
 * 申请结果
 */
public class ApplyStatusConsumer implements Consumer {

    public final AddFriendViewModel viewModel;

    public ApplyStatusConsumer(AddFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        ApplyStatus status = (ApplyStatus) o;
        viewModel.applyResult.postValue(Resource.success(status));
    }
}
