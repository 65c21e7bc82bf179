/*
 * Writes each emitted string into the view model's title with setValue, which must run on the main
 * thread.
 */
package app.setting;

import io.reactivex.functions.Consumer;

public class TitleUpdateConsumer implements Consumer<String> {

    public final SettingViewModel viewModel;

    public TitleUpdateConsumer(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(String s) {
        viewModel.title.setValue(s);
    }
}
