/*
 * Error handler for the friend-request call that logs the throwable and then always writes one
 * Resource to AddFriendViewModel.applyResult.
 */
package app.friend;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

/**
 * 申请结果异常统一处理，可接受的错误码不算异常
 */
public class DeleteFriendErrorConsumer implements Consumer {

    public final AddFriendViewModel viewModel;
    public final long userId;

    public DeleteFriendErrorConsumer(AddFriendViewModel viewModel, long userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        TimestampViewModel.logThrowable(error);
        if (error instanceof ApiException) {
            int errorCode = ((ApiException) error).getErrorCode();
            // An accepted code becomes a success ApplyStatus, so the matching toast still shows:
            // 40024, for example, maps to the limit text. Any other code is posted as an error.
            if (ApplyStatus.isAcceptableCode(errorCode)) {
                viewModel.applyResult.postValue(Resource.success(new ApplyStatus(errorCode, userId)));
            } else {
                viewModel.applyResult.postValue(Resource.error(""));
            }
        } else {
            viewModel.applyResult.postValue(Resource.error(""));
        }
    }
}
