/*
 * Logs any throwable it receives through the static TimestampViewModel logger and does nothing
 * else.
 */
package app.setting;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class ErrorLogConsumer implements Consumer<Throwable> {
    public ErrorLogConsumer(SettingViewModel settingViewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
    }
}
