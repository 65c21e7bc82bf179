package app.friend;

import io.reactivex.functions.Consumer;

/**
 * 一分钟后隐藏新好友申请的回调
 */
public class DelayHideConsumer implements Consumer {

    public final FriendListViewModel viewModel;

    public DelayHideConsumer(FriendListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        // The emitted value is ignored; any success posts TRUE.
        viewModel.delayHideResult.postValue(Boolean.TRUE);
    }
}
