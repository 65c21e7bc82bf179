/*
 * Turns a failed friend request into a status update on the view model. An API error whose code
 * ApplyStatus accepts becomes a success holding that code and the user id. Any other error, API or
 * not, becomes an error with an empty message.
 */
package app.kid.wear.ui.others;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import app.friend.ApplyStatus;
import io.reactivex.functions.Consumer;

/**
 * 好友动作失败
 */
public class FollowErrorConsumer implements Consumer<Throwable> {

    public final OthersViewModel viewModel;
    public final long userId;
    public FollowErrorConsumer(OthersViewModel viewModel, long userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        if (throwable instanceof ApiException) {
            int errorCode = ((ApiException) throwable).getErrorCode();
            // 可接受的code
            if (ApplyStatus.isAcceptableCode(errorCode)) {
                // A rejected call with an accepted code still counts as success, so readers of
                // statusLiveData take the outcome from the code inside the ApplyStatus.
                viewModel.statusLiveData.postValue(Resource.success(new ApplyStatus(errorCode, userId)));
            } else {
                viewModel.statusLiveData.postValue(Resource.error(""));
            }
        } else {
            viewModel.statusLiveData.postValue(Resource.error(""));
        }
    }

}
