/*
 * Logs the error and does nothing else, so no LiveData of the view model changes on failure.
 */
package app.setting;

import io.reactivex.functions.Consumer;

import app.resources2.TimestampViewModel;

public class LogErrorConsumer implements Consumer<Throwable> {

    public LogErrorConsumer(AlbumSubscribeViewModel viewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
    }
}
