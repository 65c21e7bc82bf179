/*
 * A consumer for the loaded track list. It logs a page-load trace for the player page using the
 * view model's timestamp, resets the timestamp to 0, and posts the list to albumLiveData as a
 * success resource.
 */
package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PlayStatConsumer implements Consumer {
    public final PlayViewModel viewModel;

    public PlayStatConsumer(PlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace("播放器页面", true, viewModel.timestamp).getTranceContent());

        viewModel.timestamp = 0;
        viewModel.albumLiveData.postValue(Resource.success((List) o));
    }
}
