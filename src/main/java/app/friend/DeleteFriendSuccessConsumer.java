package app.friend;

import g.a.w.e_2;

/**
 * 删除好友的回调
 */
public class DeleteFriendSuccessConsumer implements e_2 {

    public final FriendListViewModel viewModel;

    public DeleteFriendSuccessConsumer(FriendListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        // The emitted value is ignored; any success posts TRUE.
        viewModel.deleteFriendResult.i(Boolean.TRUE);
    }
}
