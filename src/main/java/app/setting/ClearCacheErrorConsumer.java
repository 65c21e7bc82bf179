package app.setting;

import app.resources2.TimestampViewModel;

import g.a.w.e_2;

/**
 * Only logs; the title and cacheCleared are left unchanged.
 */
public class ClearCacheErrorConsumer implements e_2<Throwable> {
    public ClearCacheErrorConsumer(SettingViewModel settingViewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
    }
}
