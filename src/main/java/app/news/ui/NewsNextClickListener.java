/*
 * Throttled click handler that moves the activity to the next news item, wrapping to the first
 * after the last, shows loading, then shows the new item 300 ms later.
 */
package app.news.ui;

import android.view.View;

import com.miroria.wearkid.ui.home.news.NewsActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class NewsNextClickListener extends ThrottledClickListener {

    public final NewsActivity activity;

    public NewsNextClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // With a null or empty list the index stays unchanged and nothing is shown.
        if (AppUtils.isNullOrEmpty(activity.newsList)) {
            return;
        }
        final int size = activity.newsList.size();
        int currentIndex = activity.newsIndex + 1;
        // Wrap around to the first item after the last one
        if (size == currentIndex) {
            currentIndex = 0;
        }
        activity.newsIndex = currentIndex;
        activity.showLoading();
        // Example: with 3 items and index 2, the index becomes 0, loading shows, and the delayed
        // task then displays item 0 while the scroll view jumps to the top.
        activity.binding.moveLayout.postDelayed(new NewsAutoScrollTask(activity), 300L);
        activity.binding.scrollView.scrollTo(0, 0);
    }
}
