/*
 * Copies a freshly loaded news list into every NewsEntity row of the fragment's adapter and
 * redraws each updated row. A null response, a non-success status, a missing adapter or an adapter
 * with no data leaves the list untouched.
 */
package app.home.banner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;

import app.text.AppUtils;
import app.home.learning.model.BaseMultiItem;

public class NewsUpdateObserver implements androidx.lifecycle.Observer {
    public final HomeListFragment fragment;

    public NewsUpdateObserver(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        Resource response = (Resource) result;
        if (response == null) {
            return;
        }
        if (Resource.Status.SUCCESS == response.status) {
            final NewsEntity data = (NewsEntity) response.data;
            BaseQuickAdapter adapter = fragment.homeAdapter;
            if (adapter != null && !AppUtils.isNullOrEmpty(adapter.getData())) {
                for (int i = 0; i < fragment.homeAdapter.getData().size(); i++) {
                    BaseMultiItem categoryEntity = (BaseMultiItem) fragment.homeAdapter.getItem(i);
                    if (categoryEntity instanceof NewsEntity) {
                        ((NewsEntity) categoryEntity).newsList = data.newsList;
                        // Unlike the category update, the loop does not stop at the first match,
                        // so every news row receives the same list object and each is redrawn.
                        fragment.homeAdapter.notifyItemChanged(i);
                    }
                }
            }

        }
    }
}
