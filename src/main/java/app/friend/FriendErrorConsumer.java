/*
 * Error handler for the user search that logs the throwable and writes
 * AddFriendViewModel.userInfoResult. An ApiException goes through AppUtils.postError; anything
 * else is posted with an empty message, so AddFriendResultObserver shows its generic failure
 * toast.
 */
package app.friend;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import app.text.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * 跟搜索好友相关的异常统一处理
 */
public class FriendErrorConsumer implements Consumer {

    public final AddFriendViewModel viewModel;

    public FriendErrorConsumer(AddFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        TimestampViewModel.logThrowable(error);
        if (error instanceof ApiException) {
            AppUtils.postError(error, viewModel.userInfoResult);
        } else {
            viewModel.userInfoResult.postValue(Resource.error(""));
        }
    }
}
