/*
 * Scans the visible views under a weakly held root, level by level, and wraps trace events on
 * those that match the page scroll configuration. TraceViewHelper supplies the child views and the
 * clickable and item-parent tests. ViewTrackUtils decides whether a view is visible. For each
 * candidate, a copied SpecialProperty and a trace info are matched against
 * ConfigDataModel.pageScrollConfigs, and PluginAgent.wrapEvent runs only on a match.
 */
package app.trace;

import android.view.View;
import android.view.ViewGroup;

import app.cynerix.view.TraceViewHelper;
import app.cynerix.view.ViewTrackUtils;
import app.trace.match.PageMatcher;

import com.ximalaya.ting.android.xmtrace.PluginAgent;
import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;
import com.ximalaya.ting.android.xmtrace.model.SpecialProperty;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 广度遍历ViewGroup下的子View，对命中pageScrollConfigs配置的可见View包装事件
 * */
public final class ViewTreeTraverser implements Runnable {
    public final WeakReference groupRef;
    public final SpecialProperty property;
    public final String pageKey;
    public final String pageName;

    public ViewTreeTraverser(WeakReference groupRef, SpecialProperty property, String pageKey, String pageName) {
        this.groupRef = groupRef;
        this.property = property;
        this.pageKey = pageKey;
        this.pageName = pageName;
    }

    @Override
    public void run() {
        ViewGroup rootView = (ViewGroup) this.groupRef.get();
        // The root has been collected, so there is nothing to scan.
        if (rootView == null) {
            return;
        }
        //广度遍历
        LinkedList<View> views = new LinkedList<>();
        TraceViewHelper.collectChildViews(views, rootView);
        View nextView = views.poll();
        while (nextView != null) {
            try {
                //当期View是ItemView,或者ItemView的子视图
                if (TraceViewHelper.isClickableView(nextView)
                        || TraceViewHelper.hasItemClickParent(nextView)) {
                    if (ViewTrackUtils.isViewVisible(nextView)) {//如果曝光了
                        // Each view gets its own copy, so matching and wrapping one view do not
                        // change the shared template property.
                        SpecialProperty newProperty = this.property.copyNotEmptyValue();
                        String viewResourceName = TraceViewHelper.getViewResourceName(nextView);
                        //设置traceInfo
                        TraceViewHelper.TraceInfo info = TraceViewHelper.createClickViewId(nextView, viewResourceName, newProperty);
                        // A fresh MatchResult per view keeps one view's match state from carrying
                        // into the next.
                        Object clickConfig = ConfigDataModel.pageScrollConfigs.matchRequest(info, newProperty, new PageMatcher.MatchResult<>());
                        if (clickConfig != null) {
                            PluginAgent.wrapEvent(nextView, info, newProperty, 2, pageKey, pageName, false);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on one view is printed and skipped, so the scan goes on.
                e.printStackTrace();
            }
            // Children are enqueued outside the try block, so a view whose processing threw still
            // has its descendants visited.
            TraceViewHelper.collectChildViews(views, nextView);
            nextView = views.poll();
        }
    }
}
