/*
 * Success handler for the page load: it sets subscribed to false if it is still null, traces the
 * first page's load, and posts the TrackList to pageLiveData.
 */
package app.albumlist.loader;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.home.model.TrackList;

import io.reactivex.functions.Consumer;

public class LoadSuccessConsumer implements Consumer<TrackList> {

    public final AlbumListViewModel viewModel;

    public final int mode;

    public LoadSuccessConsumer(AlbumListViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public void accept(TrackList data) {
        if (null == viewModel.subscribed) {
            viewModel.subscribed = false;
        }
        // For page 0 or 1 the load is traced with viewModel.timestamp, which is then reset to 0.
        if (mode == 1 || mode == 0) {
            YouShuManager.logPageError(YouShuManager
                    .createPageLoadModelAndTrace("音频列表页面", true, viewModel.timestamp)
                    .getTranceContent());
            viewModel.timestamp = 0L;
        }
        viewModel.pageLiveData.postValue(Resource.success(data));
    }
}
