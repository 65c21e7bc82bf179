/*
 * Applies a successful category reload to the home list: the new items are copied into the first
 * CategoryEntity row found in the fragment's adapter, and only that row is redrawn. A null
 * response, a non-success status or an adapter that does not exist yet leaves the list untouched.
 */
package app.home.banner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import java.util.List;

import app.home.learning.model.BaseMultiItem;
import app.home.learning.model.CategoryEntity;

public class AlbumUpdateObserver implements androidx.lifecycle.Observer {
    public final HomeListFragment fragment;

    public AlbumUpdateObserver(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        Resource response = (Resource) result;
        if (response == null || response.status != Resource.Status.SUCCESS) {
            return;
        }
        CategoryEntity categoryEntity = (CategoryEntity) response.data;
        BaseQuickAdapter adapter;
        // The adapter may not be created yet; the update is then dropped rather than kept for
        // later.
        if ((adapter = fragment.homeAdapter) == null) {
            return;
        }

        final List<BaseMultiItem> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            BaseMultiItem entity = list.get(i);
            if (entity instanceof CategoryEntity) {
                ((CategoryEntity) entity).items = categoryEntity.items;
                fragment.homeAdapter.notifyItemChanged(i);
                // Only the first category row is updated; any later CategoryEntity rows keep their
                // old items.
                break;
            }
        }
    }
}
