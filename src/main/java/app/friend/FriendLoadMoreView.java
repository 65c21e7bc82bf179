/*
 * Gives the adapter's load-more footer its layout and the ids of the three views inside it that
 * show loading, failure and the end of the list.
 */
package app.friend;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.wearkid.pro.R;

public class FriendLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.new_friend_list_footer_load_more;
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
