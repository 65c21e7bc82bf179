/*
 * Error handler for the gift-confirmation result. It logs the throwable, then writes
 * FriendListViewModel.giftConfirmResult: an ApiException goes through AppUtils.postError, and any
 * other throwable is posted as an error with an empty message.
 */
package app.friend;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import app.text.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * 确认赠送礼物的异常统一处理
 */
public class ApplyErrorConsumer implements Consumer {

    public final FriendListViewModel viewModel;

    public ApplyErrorConsumer(FriendListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        TimestampViewModel.logThrowable(error);
        if (error instanceof ApiException) {
            AppUtils.postError(error, viewModel.giftConfirmResult);
        } else {
            viewModel.giftConfirmResult.postValue(Resource.error(""));
        }
    }
}
