/*
 * On each volume change reported by the receiver, asks the activity's view model, cast to
 * AlbumPlayViewModel, to reload the volume icon.
 */
package app.play.flow;

import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.utils.VolumeReceiver;

public class VolumeChangeListener implements VolumeReceiver.OnVolumeChangedListener {

    public final BasePlayActivity activity;

    public VolumeChangeListener(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged() {
        AlbumPlayViewModel viewModel = (AlbumPlayViewModel) activity.viewModel;
        viewModel.loadVolumeIcon();
    }
}
