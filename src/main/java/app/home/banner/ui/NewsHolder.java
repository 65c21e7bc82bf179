/*
 * Binder typed to NewsEntity that also keeps the current news item and the vertical auto-scrolling
 * text view showing it.
 */
package app.home.banner.ui;

import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;
import com.miroria.wearkid.ui.widget.autovertical.AutoVerticalTextview;

public class NewsHolder extends ImageBinder<NewsEntity> {
    public NewsEntity news;
    public AutoVerticalTextview textView;
}
