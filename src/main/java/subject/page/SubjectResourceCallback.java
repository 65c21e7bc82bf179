/*
 * Maps the theme-list resource states to screen changes for SubjectActivity, on top of
 * RetryResourceHandler. An error hides the progress and shows an inflated network-error stub. A
 * retry shows the loading view and calls loadSubjects again. A lost network replaces the screen
 * with the disconnect activity. A successful non-empty load connects the gallery layout manager to
 * the theme list, sizes the scroll bar and hands the data to the adapter.
 */
package subject.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.GalleryLayoutManager;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.theme.z1.ThemeInfo;
import app.ui.resource.RetryResourceHandler;

import java.util.List;

public class SubjectResourceCallback extends RetryResourceHandler<Resource<List<ThemeInfo>>> {
    public final SubjectActivity activity;

    public SubjectResourceCallback(SubjectActivity activity,
                                    RecyclerView recyclerView,
                                    BaseQuickAdapter adapter,
                                    View emptyView) {
        super(recyclerView, adapter, emptyView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        activity.binding.switchIcon.setVisibility(View.INVISIBLE);
        return AppUtils.inflateStub(activity.binding.networkErrorView);
    }

    @Override
    public void onLoadError(Resource<List<ThemeInfo>> resource) {
        super.onLoadError(resource);
        SubjectActivity.hideProgress(activity);
    }

    @Override
    public void onSuccess(Resource<List<ThemeInfo>> resource) {
        super.onSuccess(resource);

        SubjectActivity.hideProgress(activity);

        // An empty or null list is treated like a failed load, so the error view appears instead
        // of an empty gallery.
        if (AppUtils.isNullOrEmpty(resource.data)) {
            // no data: show the error view
            super.onLoadError(resource);
            return;
        }

        // This flag enables PageScrollListener, which ignores scroll events until it is set.
        activity.isFirstResume = true;

        GalleryLayoutManager manager = activity.galleryLayoutManager;
        RecyclerView themeList = activity.binding.themeList;
        // The gallery starts far into the range, at the count times 100. For example, 4 themes
        // give position 400, a multiple of the count, which maps to bar progress 0.
        int initialPosition = resource.data.size() * 100;
        if (themeList == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }
        manager.recyclerView = themeList;
        manager.initialPosition = Math.max(0, initialPosition);
        themeList.setLayoutManager(manager);
        manager.snapHelper.attachToRecyclerView(themeList);
        themeList.addOnScrollListener(manager.scrollListener);

        activity.binding.subjectBar.setBarMax(resource.data.size());

        activity.themeAdapter.setNewData(resource.data);
    }

    @Override
    public void onRetry() {
        activity.binding.switchIcon.setVisibility(View.VISIBLE);
        activity.binding.loadingView.setVisibility(View.VISIBLE);

        activity.viewModel.loadSubjects();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

}
