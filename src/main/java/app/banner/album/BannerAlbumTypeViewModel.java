/*
 * Adds no behaviour to AlbumViewModel and gives the banner album screen its own view model type.
 */
package app.banner.album;

import android.app.Application;

import app.home.album.AlbumViewModel;

public class BannerAlbumTypeViewModel extends AlbumViewModel {

	public BannerAlbumTypeViewModel(Application application) {
		super(application);
	}

}
