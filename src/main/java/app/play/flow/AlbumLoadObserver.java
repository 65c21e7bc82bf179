/*
 * Reacts to an album load result. On success it starts the play screen for the loaded album, and
 * on error it shows the empty-album tip; any other status, such as loading, is ignored.
 */
package app.play.flow;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.util2.ToastUtils;

public final class AlbumLoadObserver implements Observer<Resource<AlbumInfo>> {

    public final BasePlayActivity activity;

    public AlbumLoadObserver(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<AlbumInfo> albumInfoResource) {
        if (albumInfoResource.status == Resource.Status.SUCCESS) {
            AlbumInfo albumInfo = albumInfoResource.data;
            // Starts the play screen from the current activity with the freshly loaded album.
            BasePlayActivity.start(activity, albumInfo, true);
        } else {
            if (albumInfoResource.status == Resource.Status.ERROR) {
                ToastUtils.showShort(R.string.tip_album_is_empty);
            }
        }
    }
}
