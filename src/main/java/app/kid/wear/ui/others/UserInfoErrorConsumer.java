/*
 * Logs a failed user info load and posts an error with an empty message on userInfoLiveData, where
 * UserInfoConsumer posts successes, so readers see either outcome there.
 */
package app.kid.wear.ui.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

/**
 * 用户信息失败
 */
public class UserInfoErrorConsumer implements Consumer<Throwable> {

    public final OthersViewModel viewModel;
    public UserInfoErrorConsumer(OthersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        this.viewModel.userInfoLiveData.postValue(Resource.error(""));
    }
}
