/*
 * Runnable posted after a next-news click; when run, it makes the activity show its content and
 * then the news item at its current index.
 */
package app.news.ui;

import com.miroria.wearkid.ui.home.news.NewsActivity;

public class NewsAutoScrollTask implements Runnable {

    public final NewsActivity activity;

    public NewsAutoScrollTask(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showContent();
        activity.showCurrentNews();
    }
}
