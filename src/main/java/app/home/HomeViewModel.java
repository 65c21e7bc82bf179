package app.home;

import android.app.Application;

/**
 * Adds no members to BaseHomeViewModel; callers in this package cast view models to this type.
 */
public class HomeViewModel extends BaseHomeViewModel {

    public HomeViewModel(Application application) {
        super(application);
    }
}
