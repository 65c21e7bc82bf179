package app.setting;

import android.app.Application;

import app.resources2.TimestampViewModel;

import d.o.p_2;

/**
 * title holds the cache size text and starts empty.
 */
public class SettingViewModel extends TimestampViewModel {

    public final p_2<String> title = new p_2<>("");
    public final p_2<Boolean> cacheCleared = new p_2<>();

    public SettingViewModel(Application application) {
        super(application);
    }
}
