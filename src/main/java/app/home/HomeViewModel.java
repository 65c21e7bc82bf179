package app.home;

import android.app.Application;

/**
 * Adds no members to HomeViewModel2; callers in this package cast view models to this type.
 */
public class HomeViewModel extends HomeViewModel2 {

    public HomeViewModel(Application application) {
        super(application);
    }
}
