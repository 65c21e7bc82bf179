/*
 * Retry-capable handler for HistoryChapterActivity's chapter list result. On success it shows the
 * dynasty title, then fills the activity's adapter with the list returned by
 * ChapterViewModel.markPlayingTrack. A retry reloads chapters for the activity's dynasty id. The
 * error view comes from inflating the binding's network error stub, and a network error replaces
 * the screen with NetDisconnectActivity.
 */
package app.history.chapter.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;
import app.history.databinding.AbstractChapterListBinding;
import app.home.model.PlaybackRecord;
import app.ui.resource.RetryResourceHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

public class ChapterListCallback extends RetryResourceHandler<Resource<List<PlaybackRecord>>> {

    public final HistoryChapterActivity activity;

    public ChapterListCallback(HistoryChapterActivity activity, RecyclerView recyclerView,
                               BaseQuickAdapter adapter, View loadingView) {
        super(recyclerView, adapter, loadingView);
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        ChapterViewModel viewModel = (ChapterViewModel) HistoryChapterActivity.getViewModel(activity);
        viewModel.loadChapters(activity.getDynastyId());
    }

    @Override
    public void onSuccess(Resource<List<PlaybackRecord>> resource) {
        super.onSuccess(resource);
        HistoryChapterActivity.showDynastyTitle(activity);
        // resource.data goes straight into markPlayingTrack, and the adapter receives whatever
        // list that method returns.
        List<PlaybackRecord> remote = resource.data;
        ((BaseQuickAdapter) activity.bindings.adapter).setNewData(((ChapterViewModel) activity.viewModel).markPlayingTrack(remote));
    }

    @Override
    public View getErrorView() {
        AbstractChapterListBinding binding = (AbstractChapterListBinding) HistoryChapterActivity.getBinding(activity);
        return AppUtils.inflateStub(binding.networkErrorStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(this.activity);
        // Finishing removes the chapter screen from the back stack, so leaving the disconnect
        // screen does not return to it.
        this.activity.finish();
    }
}
