/*
 * Error handler for the page load in AlbumListViewModel.loadTracks: it sets subscribed to false if
 * it is still null, logs the throwable and posts a Resource to pageLiveData.
 */
package app.albumlist.loader;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class LoadErrorConsumer implements Consumer<Throwable> {

    public final AlbumListViewModel viewModel;

    public final int mode;

    public LoadErrorConsumer(AlbumListViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public void accept(Throwable exception) {
        if (null == viewModel.subscribed) {
            viewModel.subscribed = false;
        }
        TimestampViewModel.logThrowable(exception);
        // NoMoreDataException posts a success with no data, which AlbumListResourceObserver treats
        // as the end of load-more.
        if (exception instanceof NoMoreDataException) {
            viewModel.pageLiveData.postValue(Resource.success());
        } else {
            viewModel.pageLiveData.postValue(Resource.error(""));
            // mode is the requested page; only 0 and 1, the first page, report a page-load error
            // to the trace logger.
            if (mode == 1 || mode == 0) {
                YouShuManager.logPageError(YouShuManager
                        .createPageLoadErrorModel("音频列表页面", false, exception)
                        .getTranceContent());
            }
        }
    }
}
