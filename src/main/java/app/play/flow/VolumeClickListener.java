/*
 * Opens the volume screen when the clicked view is the included layout's list button, after
 * sending a request with a fixed code. Clicks from any other view do nothing.
 */
package app.play.flow;

import android.view.View;

import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.volume.BaseVolumeActivity;

import app.text.AppUtils;
import app.ui.binding.IncludeBinding;
import app.util2.ThrottledClickListener;

public class VolumeClickListener extends ThrottledClickListener {

    public final BasePlayActivity activity;

    public VolumeClickListener(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        if (view.getId() == ((IncludeBinding) activity.binding).includedLayout.listBtn.getId()) {
            AppUtils.sendRequestType2(14005);
            // The cast assumes the activity is a PlayActivity.
            PlayActivity startActivity = (PlayActivity) activity;
            BaseVolumeActivity.start(startActivity);
        }
    }
}
