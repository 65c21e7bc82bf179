/*
 * ViewModelHelper for the play page whose view model is an AppViewModel built from the application
 * context; release clears that view model and calls DialogUtils.dismiss with null.
 */
package app.play.paster;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import app.barrage.widget.DialogUtils;
import app.integral.base.ViewModelHelper;
import app.play.error.AppViewModel;
import app.resources2.TimestampViewModel;
import app.util2.ContextUtils;

public class PlayViewModel extends ViewModelHelper {
    public final long id;

    public PlayViewModel(LifecycleOwner storeOwner, long id) {
        super(storeOwner);
        this.id = id;
    }

    @Override
    public TimestampViewModel createViewModel() {
        // The cast assumes ContextUtils.appContext is an Application.
        return new AppViewModel((Application) ContextUtils.appContext);
    }

    public void release() {
        viewModel.onCleared();
        DialogUtils.dismiss(null);
    }
}
