/*
 * A throttled click handler, with the interval set by the caller. It always reports event 47886,
 * but opens the graded album info screen only when the activity has album info and that album is
 * graded.
 */
package app.play.flow;

import android.view.View;

import com.miroria.wearkid.ui.graded.GradedAlbumInfoActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class GradedAlbumClickListener extends ThrottledClickListener {
    public final BasePlayActivity activity;

    public GradedAlbumClickListener(BasePlayActivity activity, int intervalMillis) {
        super(intervalMillis);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The report is sent before the check, so a click is counted even when no screen opens.
        AppUtils.sendRequestType2(47886);
        if (activity.albumInfo != null && activity.albumInfo.isGradedAlbum()) {
            GradedAlbumInfoActivity.launch(activity, activity.albumInfo);
        }
    }
}
