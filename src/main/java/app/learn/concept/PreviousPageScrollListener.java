/*
 * When the lesson list comes to rest with its first row visible, requests the page before
 * activity.firstPosition, which LessonListLoader then prepends; for example, with firstPosition 3
 * it loads page 2, and at page 1 nothing is requested.
 */
package app.learn.concept;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.learn.newconcept.NewConceptLessonActivity;

/**
 * 列表停止滚动且位于顶部时，拉取前一页的数据
 */
public class PreviousPageScrollListener extends RecyclerView.OnScrollListener {

    public final NewConceptLessonActivity activity;

    public PreviousPageScrollListener(NewConceptLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast assumes the list uses a LinearLayoutManager; with no layout manager at all
            // the check is skipped.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager == null) {
                return;
            }

            int position = manager.findFirstVisibleItemPosition();
            if (position == 0 && activity.firstPosition > 1) {
                // 已到列表最顶部，尝试拉取上一页
                ((NewConceptLessonViewModel) activity.viewModel).loadLessonList(activity.firstPosition - 1, activity.courseId);
            }
        }
    }
}
