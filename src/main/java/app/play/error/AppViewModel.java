/*
 * Concrete TimestampViewModel that PlayViewModel creates, taking only the Application.
 */
package app.play.error;

import android.app.Application;

import app.resources2.TimestampViewModel;

public class AppViewModel extends TimestampViewModel {

    public AppViewModel(Application application) {
        super(application);
    }
}
