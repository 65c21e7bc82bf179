/*
 * Ends the profile push chain from RemoteUserInfoConsumer on success. The Boolean from
 * SaveUserInfoFunction arrives here, and a fixed debug message is logged.
 */
package app.ui.home.userinfo.listener;

import app.log.Logger2;

import io.reactivex.functions.Consumer;

public class UpdateUserInfoSuccessConsumer implements Consumer<Boolean> {


    public UpdateUserInfoSuccessConsumer(BaseUserInfoViewModel viewModel) {
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        Logger2.debug("BaseUserInfoViewModel", "更改用户数据成功");
    }
}
