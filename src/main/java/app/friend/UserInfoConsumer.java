package app.friend;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.gift.trade.FriendSuggestion;

import g.a.w.e_2;

/**
 * 搜索用户结果
 */
public class UserInfoConsumer implements e_2 {

    public final AddFriendViewModel viewModel;

    public UserInfoConsumer(AddFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        FriendSuggestion data = (FriendSuggestion) o;
        // Null data is still wrapped as success; AddFriendResultObserver ignores a success without
        // data.
        viewModel.userInfoResult.i(Resource.success(data));
    }
}
