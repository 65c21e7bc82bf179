/*
 * Supplies the note record footer layout with the same loading, failed and no-more view ids as the
 * other footers, for the base class to switch by status.
 */
package app.barrage.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.wearkid.pro.R;

public class NoteRecordLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.footer_note_record_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.footer_load_more;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.footer_load_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.footer_load_no_more;
    }
}
