package app.home.banner;

import android.app.Application;

/**
 * Home list data holder kept by HomeListViewModel; the view model only creates it.
 */
public class HomeListModel {

    public final Application application;

    public HomeListModel(Application application) {
        this.application = application;
    }
}
