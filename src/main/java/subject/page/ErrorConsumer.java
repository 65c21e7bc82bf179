/*
 * Rx error callback that passes each throwable it receives to TimestampViewModel's logger and does
 * nothing else.
 */
package subject.page;

import app.resources2.TimestampViewModel;

public class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public ErrorConsumer(SubjectViewModel viewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
    }
}
