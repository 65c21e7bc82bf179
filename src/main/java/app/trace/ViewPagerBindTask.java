/*
 * Adds a PagerTraceListener built from the tag, page key and pager when run; each run adds one
 * more listener, since addOnPageChangeListener appends.
 */
package app.trace;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerBindTask implements Runnable {
    public final ViewPager viewPager;
    public final String eventTag;
    public final String pageKey;

    public ViewPagerBindTask(ViewPager viewPager, String eventTag, String pageKey) {
        this.viewPager = viewPager;
        this.eventTag = eventTag;
        this.pageKey = pageKey;
    }

    @Override
    public void run() {
        PagerTraceListener pagerTraceListener = new PagerTraceListener(this.eventTag, this.pageKey, this.viewPager);
        viewPager.addOnPageChangeListener(pagerTraceListener);
    }
}
