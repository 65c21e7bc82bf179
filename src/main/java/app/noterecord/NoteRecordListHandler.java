/*
 * Routes record-list results to NoteRecordActivity. Errors use the activity's error view, and a
 * network failure opens the disconnected screen and closes the activity. Successes append pages to
 * the adapter. An empty first page hides the list and shows the empty stub; an empty later page
 * ends load-more. The activity's pageIndex is the paging cursor, which this handler reads and
 * advances only after a non-empty page is appended.
 */
package app.noterecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.noteRecord.NoteRecordActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.home.model.RecordListItem;
import app.ui.binding.NoteRecordBinding;
import app.ui.resource.ListResourceHandler;

import java.util.List;

public class NoteRecordListHandler extends ListResourceHandler<Resource<List<RecordListItem>>> {
    public final NoteRecordActivity activity;

    public NoteRecordListHandler(NoteRecordActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View loadingView, int tipMode) {
        super(recyclerView, adapter, loadingView, tipMode);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return this.activity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(this.activity);
        this.activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<RecordListItem>> resource) {
        // The page is read before delegating to the base handler. It decides below whether an
        // empty result means an empty list or the end of paging.
        int currentPage = this.activity.pageIndex;
        super.onSuccess(resource);
        // An empty first page hides the list (4 is View.INVISIBLE) and shows the empty stub.
        if (currentPage == 1 && AppUtils.isNullOrEmpty(resource.data)) {
            this.activity.bindings.recyclerView.setVisibility(View.INVISIBLE);
            AppUtils.inflateStubWithVisibility(((NoteRecordBinding) this.activity.binding).emptyNoteStub, false);
            return;
        }
        // An empty result past the first page means no more data. The adapter is told load-more
        // has ended.
        if (AppUtils.isNullOrEmpty(resource.data)) {
            this.activity.bindings.adapter.loadMoreEnd();
            NoteRecordActivity noteRecordActivity = this.activity;
            // NoteRecordViewModel.updateLastItem edits the last item of the list it is given. A
            // full redraw makes rounded corners or divider changes on shown rows visible.
            if (noteRecordActivity.pageIndex > 1 && !noteRecordActivity.bindings.adapter.getData().isEmpty()) {
                this.activity.bindings.adapter.notifyDataSetChanged();
            }
            // With one record in total, the end-of-list footer is hidden rather than shown below a
            // single row.
            if (this.activity.bindings.adapter.getData().size() == 1) {
                this.activity.loadMoreView.setLoadMoreEndGone(true);
                return;
            }
            return;
        }
        List data = this.activity.bindings.adapter.getData();
        // The previous page's last row was drawn without a divider. Rows now follow it, so its
        // divider is turned back on and only that row is redrawn. Example: with 20 rows shown,
        // index 19 is updated.
        if (this.activity.pageIndex >= 2 && !AppUtils.isNullOrEmpty(data)) {
            ((RecordListItem) data.get(data.size() - 1)).setShowDivider(true);
            this.activity.bindings.adapter.notifyItemRangeChanged(data.size() - 1, 1);
        }
        ((BaseQuickAdapter) this.activity.bindings.adapter).addData(resource.data);
        this.activity.bindings.adapter.loadMoreComplete();
        // Advanced only after a non-empty page is added, so a failed or empty load asks for the
        // same page again.
        this.activity.pageIndex++;
    }
}
