/*
 * Reacts to albumLiveData on the subject screen. A successful result that carries an album marks
 * it as opened from the popup and starts playback. Before starting, it closes the activity
 * recorded by sourceId when finishPlay is set and sourceId is not 0. An error shows an album-empty
 * toast, while loading states and successes without data do nothing.
 */
package app.banner.subject;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import androidx.lifecycle.Observer;

import app.util2.ActivityTracker;
import app.util2.ToastUtils;

public class BannerSubjectAlbumObserver implements Observer {

	public final BannerSubjectActivity activity;

	public BannerSubjectAlbumObserver(BannerSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object o) {
		Resource resource = (Resource) o;
		if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
			((AlbumInfo) resource.data).setPageSourceInfo("popup");
			if (activity.finishPlay && activity.sourceId != 0)
				ActivityTracker.getInstance().finishActivity(activity.sourceId);
			BasePlayActivity.start(activity, (AlbumInfo) resource.data, true);
		} else if (resource.status == Resource.Status.ERROR) {
			ToastUtils.showShort(R.string.tip_album_is_empty);
		}
	}
}
