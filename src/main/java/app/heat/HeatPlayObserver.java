/*
 * Observes a Resource holding a list of AlbumInfo. Once it succeeds with a non-empty list, it tags
 * the first album with page source heat_rank and opens BasePlayActivity for it from HeatActivity.
 * Any other status, an empty list or a null first item is ignored.
 */
package app.heat;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.heat.HeatActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import androidx.lifecycle.Observer;

import app.text.AppUtils;

import java.util.Collection;
import java.util.List;

public class HeatPlayObserver implements Observer {
    public final HeatActivity activity;

    public HeatPlayObserver(HeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource data = (Resource) o;
        if (data.status == Resource.Status.SUCCESS && !AppUtils.isNullOrEmpty((Collection) data.data)) {
            AlbumInfo albumInfo = (AlbumInfo) ((List) data.data).get(0);
            if (albumInfo != null) {
                albumInfo.setPageSourceInfo("heat_rank");
                BasePlayActivity.start(activity, albumInfo, true);
            }
        }
    }
}
