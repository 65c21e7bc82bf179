/*
 * Posts loaded user info as a success on userInfoLiveData; UserInfoErrorConsumer posts failures to
 * the same LiveData.
 */
package app.kid.wear.ui.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.UserExpInfo;
import io.reactivex.functions.Consumer;

/**
 * 用户信息
 */
public class UserInfoConsumer implements Consumer<UserExpInfo> {

    public final OthersViewModel viewModel;

    public UserInfoConsumer(OthersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(UserExpInfo result) {
        this.viewModel.userInfoLiveData.postValue(Resource.success(result));
    }
}
