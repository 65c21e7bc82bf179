/*
 * Load-more footer for rank lists that gives TextLoadMoreView its own layout and the ids of the
 * loading, failed and no-more views inside it. convert adds nothing to the parent's binding.
 */
package app.friend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.barrage.widget.TextLoadMoreView;

public class RankListLoadMoreView extends TextLoadMoreView {

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rank_list_footer_load_more;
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
