/*
 * Throttled click handler that records a tracking event and opens the graded album info screen for
 * the activity's current album.
 */
package app.albumlist.loader;

import android.view.View;

import com.miroria.wearkid.ui.graded.GradedAlbumInfoActivity;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivityBase;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class GradedAlbumClickListener extends ThrottledClickListener {

    public final AlbumListActivityBase activity;

    public GradedAlbumClickListener(AlbumListActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.trackEvent(47882);
        // The cast fails unless the host is an AlbumListActivity.
        GradedAlbumInfoActivity.launch((AlbumListActivity) activity, activity.albumInfo);
    }
}
