/*
 * Supplies the home footer layout and the ids of its loading, failed and no-more views, which the
 * load-more base class switches between by status.
 */
package app.barrage.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.wearkid.pro.R;

public class HomeLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.footer_home_load_more;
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
