/*
 * Applies each page of the home list load to the fragment's adapter and drives its load-more
 * state. On success it raises pageIndex, then either rebuilds the list, keeping existing category
 * and news rows at the top and appending the new sections, or appends the sections as the next
 * page. On error it flags a failed first page and marks load-more as failed.
 */
package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;

import java.util.ArrayList;
import java.util.List;

import app.text.AppUtils;
import app.home.learning.model.BaseMultiItem;
import app.home.learning.model.CategoryEntity;
import app.home.learning.model.LearningSection;

public class ListLoadObserver implements androidx.lifecycle.Observer {
    public final HomeListFragment fragment;

    public ListLoadObserver(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        Resource response = (Resource) result;
        if (response == null) {
            return;
        }
        Resource.Status status = response.status;
        if (status == Resource.Status.SUCCESS) {
            Object data = response.data;
            // Success with no data means there are no more pages, so load-more is ended.
            if (data == null) {
                fragment.homeAdapter.loadMoreEnd();
            } else {
                // pageIndex rises for every non-null success, even when sections are empty and
                // nothing is added.
                fragment.pageIndex++;
                LearningSection section = (LearningSection) data;
                if (!AppUtils.isNullOrEmpty(section.sections) && fragment.homeAdapter != null) {
                    if (section.hasMore) {
                        //hasMore == true 代表是刷新整个数据
                        ArrayList<BaseMultiItem> itemList = new ArrayList<>();
                        List<BaseMultiItem> items = fragment.homeAdapter.getData();
                        // Category and news rows keep their existing order and every other row is
                        // dropped, so a refresh after pages 1 to 3 leaves those header rows plus
                        // only the new sections.
                        for (int i = 0; i < items.size(); i++) {
                            BaseMultiItem entity = items.get(i);
                            if (entity instanceof CategoryEntity) {
                                itemList.add(entity);
                            }
                            if (entity instanceof NewsEntity) {
                                itemList.add(entity);
                            }
                        }
                        itemList.addAll(section.sections);
                        fragment.homeAdapter.setNewData(itemList);
                    } else {
                        //正常的加载更多
                        fragment.homeAdapter.addData(section.sections);
                    }
                    // Runs after either branch so the adapter can ask for the next page; with
                    // empty sections it is skipped and load-more stays pending.
                    fragment.homeAdapter.loadMoreComplete();
                }
            }
        } else if (status == Resource.Status.ERROR) {
            // Only a failure on page 1 sets firstPageLoadFailed; failures on later pages just show
            // the load-more error.
            if (fragment.pageIndex == 1) {
                fragment.firstPageLoadFailed = true;
            }
            fragment.homeAdapter.loadMoreFail();
        }
    }
}
