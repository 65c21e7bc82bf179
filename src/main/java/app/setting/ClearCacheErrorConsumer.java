/*
 * Error handler for the cache stream that only logs the throwable through the static
 * TimestampViewModel logger and posts nothing.
 */
package app.setting;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class ClearCacheErrorConsumer implements Consumer<Throwable> {
    public ClearCacheErrorConsumer(SettingViewModel settingViewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
    }
}
