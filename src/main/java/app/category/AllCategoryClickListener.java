/*
 * Routes child-view clicks in the all-category list to static AllCategoryActivity handlers. The
 * clicked view's id picks both the handler and a side index of 0 or 1.
 */
package app.category;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.AllCategoryActivity;

import app.category.subject.LeftSubjectEntity;
import app.category.subject.RightSubjectEntity;
import app.util2.ThrottledChildClickListener;

public class AllCategoryClickListener extends ThrottledChildClickListener {

    public final AllCategoryActivity activity;

    public AllCategoryClickListener(AllCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view,
                                      int index) {
        // A null item at the index ends the click without calling any handler.
        Object item = adapter.getItem(index);
        if (item == null) return;

        int viewId = view.getId();
        // The two image ids cast the item to RightSubjectEntity, and the two album-name ids cast
        // it to LeftSubjectEntity, so an item of another type throws ClassCastException. Ids not
        // listed here are ignored.
        if (viewId == R.id.item_left_category_subject_img) {
            AllCategoryActivity.onIpItemClick(activity, (RightSubjectEntity) item, 0);

        } else if (viewId == R.id.item_right_category_subject_img) {
            AllCategoryActivity.onIpItemClick(activity,
                    (RightSubjectEntity) item, 1);

        } else if (viewId == R.id.item_left_category_album_name) {
            AllCategoryActivity.onCategoryItemClick(activity,
                    (LeftSubjectEntity) item, 0);

        } else if (viewId == R.id.item_right_category_album_name) {
            AllCategoryActivity.onCategoryItemClick(activity,
                    (LeftSubjectEntity) item, 1);
        }
    }
}
