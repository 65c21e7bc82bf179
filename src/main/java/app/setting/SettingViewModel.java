/*
 * Holds the settings screen state: a title string that starts empty and receives the cache size
 * text, and a cacheCleared flag with no initial value.
 */
package app.setting;

import android.app.Application;

import app.resources2.TimestampViewModel;

import androidx.lifecycle.MutableLiveData;

public class SettingViewModel extends TimestampViewModel {

    public final MutableLiveData<String> title = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> cacheCleared = new MutableLiveData<>();

    public SettingViewModel(Application application) {
        super(application);
    }
}
