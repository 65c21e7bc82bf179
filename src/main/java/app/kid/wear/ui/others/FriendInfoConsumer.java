/*
 * Stores a loaded friend status as the view model's cached friendStatus, which the friend
 * observers later change in place, and posts it as a success on friendInfoLiveData.
 */
package app.kid.wear.ui.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.friend.ApplyStatus;
import io.reactivex.functions.Consumer;

/**
 * 好友信息
 */
public class FriendInfoConsumer implements Consumer<ApplyStatus> {

    public final OthersViewModel viewModel;

    public FriendInfoConsumer(OthersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApplyStatus result) {
        this.viewModel.friendStatus = result;
        this.viewModel.friendInfoLiveData.postValue(Resource.success(result));
    }
}
