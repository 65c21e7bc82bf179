/*
 * Listens to a ViewPager and acts only when its scrolling stops. On idle, if the pager is still
 * reachable through its weak reference, it reports a page-scroll trace through
 * CommonUtils.tracePageScroll with a fresh SpecialProperty. Page selection and per-frame scroll
 * callbacks are left empty.
 */
package app.trace;

import androidx.viewpager.widget.ViewPager;

import com.ximalaya.ting.android.xmtrace.model.SpecialProperty;

import app.cynerix.view.TraceLogger;
import app.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class PagerTraceListener implements ViewPager.OnPageChangeListener {
    public String key;
    public String eventId;
    public WeakReference<ViewPager> pagerRef;

    public PagerTraceListener(String key, String eventId, ViewPager pager) {
        this.key = key;
        this.eventId = eventId;
        this.pagerRef = new WeakReference<>(pager);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is ViewPager.SCROLL_STATE_IDLE; dragging and settling states are ignored.
        if (state == 0) {
            TraceLogger.debug("ScrollViewTraceManager", "viewpager idle: " + state);
            // A null referent means the pager has been garbage-collected, so nothing is reported.
            if (pagerRef == null || pagerRef.get() == null) {
                return;
            }
            SpecialProperty sp = new SpecialProperty();
            CommonUtils.tracePageScroll(key, pagerRef.get(), eventId, sp);
        }
    }
}
