/*
 * Click handler that moves the theme gallery forward by one item, or shows a toast saying why it
 * cannot. Throttling comes from the base class, and the handler reads the activity's adapter,
 * gallery layout manager and view-model live data.
 */
package subject.page;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;

import app.text.AppUtils;
import app.theme.z1.ThemeInfo;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

import java.util.List;

public class LoadMoreClickListener extends ThrottledClickListener {
    public final SubjectActivity activity;

    public LoadMoreClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {

        AppUtils.sendRequestType2(18891);

        // With an empty adapter, a LOADING resource with no data means the first load is still
        // running, so the user is asked to wait; any other state means there is nothing to show.
        int total = activity.themeAdapter.getItemCount();
        if (total == 0) {
            Resource<List<ThemeInfo>> resource = activity.viewModel.subjectsLiveData.getValue();
            if (resource != null && resource.data == null && resource.status == Resource.Status.LOADING) {
                ToastUtils.showShort(R.string.tip_please_wait);
            } else {
                ToastUtils.showShort(R.string.tip_no_data);
            }
            return;
        }

        int currentPosition = activity.galleryLayoutManager.curSelectedPosition;
        if (currentPosition == activity.themeAdapter.getItemCount() - 1) {
            ToastUtils.showShort(R.string.tip_load_more_empty);
        } else {
            // isLoading tells PageScrollListener to keep the scroll bar visible for a short time
            // after this scroll settles.
            activity.isLoading = true;
            activity.binding.themeList.smoothScrollToPosition(currentPosition + 1);
        }

    }

}
