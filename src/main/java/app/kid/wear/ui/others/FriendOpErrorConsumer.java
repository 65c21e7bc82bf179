/*
 * Logs a failed friend action and posts an error with an empty message on followLiveData, the
 * LiveData FollowSuccessConsumer posts to, so both outcomes arrive in one place.
 */
package app.kid.wear.ui.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

/**
 * 好友动作失败
 */

public class FriendOpErrorConsumer implements Consumer<Throwable> {

    public final OthersViewModel viewModel;
    public FriendOpErrorConsumer(OthersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        viewModel.followLiveData.postValue(Resource.error(""));
    }
}
