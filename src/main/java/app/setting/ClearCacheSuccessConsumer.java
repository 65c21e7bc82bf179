/*
 * After a successful clear, sets the view model's title to the emitted size text and sets
 * cacheCleared to true, both with setValue on the main thread.
 */
package app.setting;

import io.reactivex.functions.Consumer;

public class ClearCacheSuccessConsumer implements Consumer<String> {

    public final SettingViewModel viewModel;

    public ClearCacheSuccessConsumer(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(String cacheSize) {
        viewModel.title.setValue(cacheSize);
        viewModel.cacheCleared.setValue(true);
    }
}
