/*
 * Plain TimestampViewModel subclass that only passes the Application on.
 */
package app.library.wishlist;

import android.app.Application;

import app.resources2.TimestampViewModel;

public final class WishBaseViewModel extends TimestampViewModel {

    public WishBaseViewModel(Application application) {
        super(application);
    }

}
