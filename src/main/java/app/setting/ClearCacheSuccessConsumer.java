package app.setting;

import g.a.w.e_2;

/**
 * Shows the new cache size text and sets cacheCleared to true.
 */
public class ClearCacheSuccessConsumer implements e_2<String> {

    public final SettingViewModel viewModel;

    public ClearCacheSuccessConsumer(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(String cacheSize) {
        viewModel.title.k(cacheSize);
        viewModel.cacheCleared.k(true);
    }
}
