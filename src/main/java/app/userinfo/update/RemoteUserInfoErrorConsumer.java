/*
 * RxJava error callback for the remote user-info fetch. It logs the throwable's message and posts
 * an error Resource with an empty message to the view model's userInfoResult.
 */
package app.userinfo.update;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.log.Logger2;

public class RemoteUserInfoErrorConsumer implements io.reactivex.functions.Consumer {

    public final UserInfoViewModel viewModel;

    public RemoteUserInfoErrorConsumer(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        Logger2.logDebug("UserInfoViewModel", "remote user info error", t.getMessage());
        viewModel.userInfoResult.postValue(Resource.error(""));
    }

}
