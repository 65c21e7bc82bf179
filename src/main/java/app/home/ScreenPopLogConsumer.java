/*
 * Error consumer that only logs the Throwable through TimestampViewModel.logThrowable; the view
 * model argument is not kept.
 */
package app.home;

import app.resources2.TimestampViewModel;

public class ScreenPopLogConsumer implements io.reactivex.functions.Consumer {

    public ScreenPopLogConsumer(ScreenPopViewModel viewModel) {
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
    }
}
