/*
 * Success handler that ignores the emitted item and always posts TRUE to
 * FriendListViewModel.delayHideResult.
 */
package app.friend;

import io.reactivex.functions.Consumer;

/**
 * 一分钟后隐藏新好友申请的回调
 */
public class DeleteFriendSuccessConsumer implements Consumer {

    public final FriendListViewModel viewModel;

    public DeleteFriendSuccessConsumer(FriendListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        viewModel.delayHideResult.postValue(Boolean.TRUE);
    }
}
