/*
 * Reacts to an album lookup result. On success with data, it tags the album with the page source
 * "popup" and starts playback through BasePlayActivity. On error it shows a short toast, and any
 * other status does nothing.
 */
package app.home;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.util2.ToastUtils;

public class AlbumOpenObserver implements androidx.lifecycle.Observer {

    public final BaseHomeActivity activity;

    public AlbumOpenObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<AlbumInfo> res = (Resource<AlbumInfo>) o;
        if (res.status == Resource.Status.SUCCESS && res.data != null) {
            res.data.setPageSourceInfo("popup");
            BasePlayActivity.start(activity, res.data, true);
        } else {
            // SUCCESS with null data also falls into this branch, but only ERROR shows the toast.
            if (res.status == Resource.Status.ERROR) {
                ToastUtils.showShort(R.string.tip_album_is_empty);
            }
        }
    }
}
