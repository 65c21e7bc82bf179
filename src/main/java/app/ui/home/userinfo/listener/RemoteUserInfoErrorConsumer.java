/*
 * Logs the message of a remote baby-info failure at debug level under the BaseUserInfoViewModel
 * tag. It changes no state and retries nothing.
 */
package app.ui.home.userinfo.listener;

import app.log.Logger2;

import io.reactivex.functions.Consumer;

public class RemoteUserInfoErrorConsumer implements Consumer<Throwable> {

    public RemoteUserInfoErrorConsumer(BaseUserInfoViewModel viewModel) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger2.debug("BaseUserInfoViewModel", "remote user info error", throwable.getMessage());
    }
}
