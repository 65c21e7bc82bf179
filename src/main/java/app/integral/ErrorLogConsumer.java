/*
 * Error handler for the throttled integral refresh; it only logs the throwable, so a failed
 * refresh posts nothing to the live data.
 */
package app.integral;

import app.resources2.TimestampViewModel;

public class ErrorLogConsumer implements io.reactivex.functions.Consumer {

    public ErrorLogConsumer(IntegralInfoViewModel viewModel) {}

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
    }
}
