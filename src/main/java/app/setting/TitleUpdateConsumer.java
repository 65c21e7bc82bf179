package app.setting;

import g.a.w.e_2;

/**
 * Copies each emitted string into title.
 */
public class TitleUpdateConsumer implements e_2<String> {

    public final SettingViewModel viewModel;

    public TitleUpdateConsumer(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(String s) {
        viewModel.title.k(s);
    }
}
