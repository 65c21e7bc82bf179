package app.resources2;

import android.app.Application;

public class BaseViewModel extends d.o.b {
    public g.a.u.a disposables;

    public BaseViewModel(Application application) {
        super(application);
        this.disposables = new g.a.u.a();
    }

    // Disposes pending subscriptions unless they are already disposed.
    @Override
    public void b() {
        // Guarded so repeated b() calls skip dispose.
        if (!disposables.b_3) {
            disposables.dispose();
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void setTimestamp(long timestamp) {
    }
}
