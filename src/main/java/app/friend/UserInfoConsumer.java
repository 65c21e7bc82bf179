/*
 * Success handler for the user search that posts the FriendSuggestion as a success Resource to
 * AddFriendViewModel.userInfoResult, where AddFriendResultObserver turns it into the search
 * dialog.
 */
package app.friend;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.gift.trade.FriendSuggestion;

import io.reactivex.functions.Consumer;

/**
 * 搜索用户结果
 */
public class UserInfoConsumer implements Consumer {

    public final AddFriendViewModel viewModel;

    public UserInfoConsumer(AddFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        FriendSuggestion data = (FriendSuggestion) o;
        viewModel.userInfoResult.postValue(Resource.success(data));
    }
}
