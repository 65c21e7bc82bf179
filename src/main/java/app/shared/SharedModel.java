package app.shared;

import android.app.Application;

/**
 * Shared data holder kept by HomeListViewModel; the view model only creates it.
 */
public class SharedModel {

    public final Application application;

    public SharedModel(Application application) {
        this.application = application;
    }
}
