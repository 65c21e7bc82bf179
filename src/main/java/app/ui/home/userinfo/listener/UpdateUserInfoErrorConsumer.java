/*
 * Ends the profile push chain from RemoteUserInfoConsumer on failure. It logs the throwable
 * through TimestampViewModel and writes a fixed debug message, leaving local info as it stands.
 */
package app.ui.home.userinfo.listener;

import app.log.Logger2;
import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class UpdateUserInfoErrorConsumer implements Consumer<Throwable> {


    public UpdateUserInfoErrorConsumer(BaseUserInfoViewModel viewModel) {
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        TimestampViewModel.logThrowable(throwable);
        Logger2.debug("BaseUserInfoViewModel", "更改用户数据失败");
    }
}
