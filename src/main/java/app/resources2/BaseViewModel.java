package app.resources2;

import android.app.Application;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public CompositeDisposable disposables;

    public BaseViewModel(Application application) {
        super(application);
        this.disposables = new CompositeDisposable();
    }

    // Disposes pending subscriptions unless they are already disposed.
    @Override
    public void onCleared() {
        // Guarded so repeated onCleared() calls skip dispose.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void setTimestamp(long timestamp) {
    }
}
