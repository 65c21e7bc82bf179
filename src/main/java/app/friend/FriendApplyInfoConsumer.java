/*
 * Success handler that casts an ApiResponse's data to LevelProgress and posts it as a success to
 * FriendListViewModel.giftConfirmResult. Null data is not filtered out here.
 */
package app.friend;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;
import app.theme.z1.LevelProgress;

import io.reactivex.functions.Consumer;

/**
 * 确认赠送礼物的结果
 */
public class FriendApplyInfoConsumer implements Consumer {

    public final FriendListViewModel viewModel;

    public FriendApplyInfoConsumer(FriendListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        ApiResponse response = (ApiResponse) o;
        viewModel.giftConfirmResult.postValue(Resource.success((LevelProgress) response.getData()));
    }
}
