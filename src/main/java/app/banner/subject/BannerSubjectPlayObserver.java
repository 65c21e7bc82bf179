/*
 * Completes the selected album with details from an album lookup and opens playback. It copies
 * source id, limited-free flag and pay type from the first album in the result onto
 * activity.selectedAlbum. It then closes the activity recorded by sourceId when finishPlay is set
 * and starts the play screen. An empty result, a null first album or no selected album does
 * nothing. A network error opens the disconnect screen and closes the activity, and retry does
 * nothing.
 */
package app.banner.subject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.resource.RetryResourceHandler;
import app.util2.ActivityTracker;

import java.util.List;

public class BannerSubjectPlayObserver extends RetryResourceHandler<Resource<List<AlbumInfo>>> {

	public final BannerSubjectActivity activity;

	public BannerSubjectPlayObserver(BannerSubjectActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View emptyView) {
		super(recyclerView, adapter, emptyView);
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		NetDisconnectActivity.start(activity);
		activity.finish();
	}

	@Override
	public View getErrorView() {
		return null;
	}

	@Override
	public void onRetry() {

	}

	@Override
	public void onSuccess(Resource<List<AlbumInfo>> resource) {
		if (resource.data == null || resource.data.isEmpty()) return;
		AlbumInfo albumInfo = resource.data.get(0);
		if (albumInfo == null) return;
		if (activity.selectedAlbum == null) return;
		// Only these three fields come from the lookup; the rest of the album is what the list
		// item click stored.
		activity.selectedAlbum.setSource_id(albumInfo.getSource_id());
		activity.selectedAlbum.setIs_limit_free(albumInfo.getIs_limit_free());
		activity.selectedAlbum.setPay_type(albumInfo.getPay_type());
		if (activity.finishPlay && activity.sourceId != 0)
			ActivityTracker.getInstance().finishActivity(activity.sourceId);
		BasePlayActivity.start(activity, activity.selectedAlbum, true);
	}
}
