/*
 * Posts a mapped friend status as a success on statusLiveData; unlike FriendInfoConsumer it leaves
 * the cached friendStatus untouched.
 */
package app.kid.wear.ui.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.friend.ApplyStatus;
import io.reactivex.functions.Consumer;

/**
 * 好友状态
 */
public class FriendStatusConsumer implements Consumer<ApplyStatus> {

    public final OthersViewModel viewModel;

    public FriendStatusConsumer(OthersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApplyStatus response) {
        this.viewModel.statusLiveData.postValue(Resource.success(response));
    }
}
