/*
 * Handles the result of loading a single album picked on the graded album list and, on success,
 * starts playback. It copies the source id and limit-free flag from the first loaded AlbumInfo
 * into the AlbumInfo the activity stored at tap time. It then opens BasePlayActivity with that
 * stored AlbumInfo. Retry does nothing and no error view is supplied. A network error moves to
 * NetDisconnectActivity and closes the list.
 */
package app.graded.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.graded.GradedAlbumListActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.ui.resource.RetryResourceHandler;

public class PlayAlbumCallback extends RetryResourceHandler<Resource<List<AlbumInfo>>> {
    public final GradedAlbumListActivity activity;

    public PlayAlbumCallback(GradedAlbumListActivity activity, RecyclerView rv, BaseQuickAdapter adapter, View emptyView) {
        super(rv, adapter, emptyView);
        this.activity = activity;
    }

    @Override
    public void onRetry() {}

    @Override
    public View getErrorView() {
        return null;
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> data) {
        if (data.data == null || data.data.isEmpty()) {
            return;
        }
        AlbumInfo albumInfo = data.data.get(0);
        if (albumInfo == null){
            return;
        }
        // Without a prior tap there is no stored AlbumInfo to fill, so nothing starts. The same
        // holds for a null or empty result or a null first item.
        if (this.activity.albumInfo == null) {
            return;
        }
        this.activity.albumInfo.setSource_id(albumInfo.getSource_id());
        this.activity.albumInfo.setIs_limit_free(albumInfo.getIs_limit_free());

        BasePlayActivity.start(activity, this.activity.albumInfo,true);
    }
}
