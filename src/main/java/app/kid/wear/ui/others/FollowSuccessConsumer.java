/*
 * Reports a successful friend call by posting, as a success on followLiveData, the user id given
 * at construction; the response object itself is ignored.
 */
package app.kid.wear.ui.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

/**
 * 删除好友成功
 */

public class FollowSuccessConsumer implements Consumer<Object> {

    public final OthersViewModel viewModel;
    public final long userId;

    public FollowSuccessConsumer(OthersViewModel viewModel, long userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public void accept(Object object) {
        viewModel.followLiveData.postValue(Resource.success(userId));
    }
}
