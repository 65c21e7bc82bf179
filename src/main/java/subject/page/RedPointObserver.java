/*
 * Reacts to redPointLiveData by marking matching themes in the adapter's own list as new. The
 * whole list is redrawn whenever applyRedPoints returns true, which it does for any non-null info
 * with non-empty ids and themes.
 */
package subject.page;

import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;

import androidx.lifecycle.Observer;

public class RedPointObserver implements Observer<RedPointInfo> {
    public final SubjectActivity activity;

    public RedPointObserver(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(RedPointInfo data) {
        if (activity.viewModel.applyRedPoints(activity.themeAdapter.getData(), data)) {
            activity.themeAdapter.notifyDataSetChanged();
        }
    }

}
