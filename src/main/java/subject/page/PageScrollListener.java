/*
 * Keeps the vertical progress bar in step with the theme gallery. It shows the bar while the list
 * moves, hides it once scrolling stops, and sets its progress from the selected position. Both
 * callbacks do nothing until isFirstResume is set, which SubjectResourceCallback does after the
 * first non-empty load.
 */
package subject.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.widget.WearVerticalBar;

public class PageScrollListener extends RecyclerView.OnScrollListener {
    public final SubjectActivity activity;

    public PageScrollListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!activity.isFirstResume) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // After a scroll started by LoadMoreClickListener, the bar is hidden 800 ms later
            // instead of at once, and isLoading is reset at that point.
            if (activity.isLoading) {
                // keep the bar shown for a moment after a click-triggered scroll
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.isLoading = false;

                        activity.binding.subjectBar.setVisibility(View.INVISIBLE);
                    }
                }, 800);
            } else {
                activity.binding.subjectBar.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.binding.subjectBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!activity.isFirstResume) {
            return;
        }
        if (recyclerView.getChildCount() == 0) {
            return;
        }

        int currentPosition = activity.galleryLayoutManager.curSelectedPosition;
        WearVerticalBar subjectBar = activity.binding.subjectBar;
        // The position is wrapped to the bar range, which is the theme count: with five themes,
        // position 503 gives progress 3.
        subjectBar.progress = currentPosition % subjectBar.getBarMax();
        subjectBar.invalidate();
    }
}
