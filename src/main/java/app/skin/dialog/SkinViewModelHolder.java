/*
 * Lifecycle-bound container that creates the skin view model from the application context and
 * keeps an empty icon font config listener. unregisterListener clears the view model and removes
 * that listener from the icon font config's listener list.
 */
package app.skin.dialog;

import android.app.Application;

import app.integral.base.ViewModelHelper;
import app.iconfont.IconFontConfig;
import app.util2.ContextUtils;
import androidx.lifecycle.LifecycleOwner;

/**
 * Skin ViewModel 容器
 **/

public class SkinViewModelHolder extends ViewModelHelper<SkinViewModel> {

    public Listener listener;

    public final IconFontConfig.ConfigListener skinCallback = new IconFontConfig.ConfigListener() {
    };

    public SkinViewModelHolder(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public SkinViewModel createViewModel() {
        return new SkinViewModel((Application) ContextUtils.appContext);
    }

    public void unregisterListener() {
        viewModel.onCleared();
        IconFontConfig.instance.listeners.remove(skinCallback);
    }

    public interface Listener {
        void onResult(String error);
    }
}
