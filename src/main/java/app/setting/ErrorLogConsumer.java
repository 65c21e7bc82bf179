package app.setting;

import app.resources2.TimestampViewModel;

import g.a.w.e_2;

/**
 * Only logs; the user sees nothing on failure.
 */
public class ErrorLogConsumer implements e_2<Throwable> {
    public ErrorLogConsumer(SettingViewModel settingViewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
    }
}
