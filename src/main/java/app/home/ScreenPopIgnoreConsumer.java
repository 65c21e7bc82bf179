package app.home;

import app.home.model.ActionResult;

public class ScreenPopIgnoreConsumer implements g.a.w.e_2 {

    public ScreenPopIgnoreConsumer(ScreenPopViewModel viewModel) {
    }

    /**
     * Accepts the action result and does nothing with it.
     */
    @Override
    public void accept(Object o) {
        ActionResult result = (ActionResult) o;
    }
}
