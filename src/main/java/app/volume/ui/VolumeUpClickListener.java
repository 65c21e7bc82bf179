/*
 * Throttled click handler that asks AppUtils.adjustVolume to raise the volume unless the volume
 * bar already sits at the activity's volumeRange. At that top it logs the range and shows a
 * maximum-volume toast only while the activity is resumed.
 */
package app.volume.ui;

import android.view.View;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.volume.BaseVolumeActivity;

import app.text.AppUtils;
import app.log.Logger2;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

public class VolumeUpClickListener extends ThrottledClickListener {

    public final BaseVolumeActivity activity;

    public VolumeUpClickListener(BaseVolumeActivity activity, int intervalMillis) {
        super(intervalMillis);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(final View v) {
        Logger2.debug("VolumeActivity", "音量+");
        // The bar's top is volumeRange; example: with volumeRange 15 and progress 15 the click
        // changes nothing.
        if (activity.binding.volumeProgress.getProgress() == activity.volumeRange) {
            if (activity.resumed) {
                ToastUtils.showShort(R.string.tip_volume_max);
            }
            Logger2.error("VolumeActivity", "up progress " + activity.volumeRange);
            return;
        }
        AppUtils.adjustVolume(activity, true, false);
    }
}
