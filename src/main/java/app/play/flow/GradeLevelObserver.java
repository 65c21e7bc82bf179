/*
 * A LiveData observer that copies the level from a successful LevelInfo resource into the
 * activity's album info, as its other type.
 */
package app.play.flow;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.home.model.LevelInfo;
import app.log.Logger2;

public class GradeLevelObserver implements Observer {
    public final BasePlayActivity activity;

    public GradeLevelObserver(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource<LevelInfo> summary = (Resource<LevelInfo>) obj;
        // Updates that arrive before the album info is set are logged and dropped.
        if (activity.albumInfo == null) {
            Logger2.error("PlayActivity", "observerGradedInfo, mAlbumInfo is null");
            return;
        }
        // Loading and error states leave the other type unchanged. On success, data is read
        // without a null check.
        if (summary.status == Resource.Status.SUCCESS) {
            activity.albumInfo.setOtherType(summary.data.getLevel());
        }
    }
}
