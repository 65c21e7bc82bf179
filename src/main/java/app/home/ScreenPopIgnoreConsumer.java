/*
 * Consumer that casts each value to ActionResult and takes no further action; the view model
 * argument is not kept.
 */
package app.home;

import app.home.model.ActionResult;

public class ScreenPopIgnoreConsumer implements io.reactivex.functions.Consumer {

    public ScreenPopIgnoreConsumer(ScreenPopViewModel viewModel) {
    }

    @Override
    public void accept(Object o) {
        ActionResult result = (ActionResult) o;
    }
}
