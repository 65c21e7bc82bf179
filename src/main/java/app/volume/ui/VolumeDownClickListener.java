/*
 * Throttled click handler that asks AppUtils.adjustVolume to lower the volume unless the volume
 * bar already reads 0. At 0 it logs an error and shows a minimum-volume toast, but only while the
 * activity is resumed.
 */
package app.volume.ui;

import android.view.View;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.volume.BaseVolumeActivity;

import app.text.AppUtils;
import app.log.Logger2;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

public class VolumeDownClickListener extends ThrottledClickListener {

    public final BaseVolumeActivity activity;

    public VolumeDownClickListener(BaseVolumeActivity activity, int intervalMillis) {
        super(intervalMillis);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(final View v) {
        Logger2.debug("VolumeActivity", "音量-");
        if (activity.binding.volumeProgress.getProgress() == 0) {
            if (activity.resumed) {
                ToastUtils.showShort(R.string.tip_volume_min);
            }
            Logger2.error("VolumeActivity", "down progress 0");
            return;
        }
        // The first false selects lowering; VolumeUpClickListener passes true there.
        AppUtils.adjustVolume(activity, false, false);
    }
}
