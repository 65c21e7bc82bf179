/*
 * Helpers for view exposure and scroll tracking. They test whether a view is on screen, measure
 * list and RecyclerView scroll positions, check scroll configuration for a page, and build and
 * send a scroll report. ListView offsets depend on shared state: recordListItemHeights must have
 * run for a list before getListScrollOffset can sum its item heights, both keyed by the list's
 * hashCode in heightCache. reportViewEvent combines these into top-left and lower-right positions
 * in dp and hands them, in a SpecialProperty with trace info, to PluginAgent.wrapEvent.
 */
package app.cynerix.view;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ximalaya.ting.android.xmtrace.PluginAgent;
import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel;
import com.ximalaya.ting.android.xmtrace.model.SpecialProperty;

import app.trace.TraceRuntime;
import app.trace.match.PageMatcher.MatchResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class ViewTrackUtils {
    // 记录listview每个item高度
    public static Map<String, Map<String, Integer>> heightCache = new HashMap<>();

    // 记录列表中每一项的高度
    public static void recordListItemHeights(AbsListView listView) {
        int childCount = listView.getChildCount();
        if (childCount == 0) {
            return;
        }
        // Outer key is the list's hashCode as text and inner key the adapter position as text. A
        // recycled child overwrites only the entry for its current position, and nothing here
        // removes entries.
        String listKey = "" + listView.hashCode();
        Map<String, Integer> itemHeights = heightCache.get(listKey);
        if (itemHeights == null) {
            itemHeights = new HashMap<>();
            heightCache.put(listKey, itemHeights);
        }
        for (int i = 0; i < childCount; i++) {
            View childView = listView.getChildAt(i);
            int position = listView.getPositionForView(childView);
            int height = childView.getMeasuredHeight();
            itemHeights.put("" + position, height);
        }
    }

    /**
     * Adds one level per call, and only ViewGroup children; leaf views never enter the queue.
     */
    public static void collectChildViews(Queue<View> queue, View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup vg = (ViewGroup) view;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                queue.offer(child);//添加到队列中
            }
        }
    }

    // 获取 item 可见的第一个视图的下标
    public static int getFirstVisibleItemPosition(RecyclerView mRecyclerView) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // Stays 0 when no layout manager is set or it is of another type, which matches the value
        // for a list scrolled to its first item.
        int first = 0;
        if (layoutManager instanceof LinearLayoutManager) {// 线性布局
            first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {// 瀑布流布局
            StaggeredGridLayoutManager sLayoutManager = ((StaggeredGridLayoutManager) layoutManager);
            // Only span 0's result is returned.
            int[] firstItemPositions = sLayoutManager.findFirstVisibleItemPositions(null);
            if (firstItemPositions.length > 0) {
                first = firstItemPositions[0];
            }
        }
        return first;
    }

    // listview滚动偏移量
    public static int getListScrollOffset(AbsListView listView, int querySection) {
        if (listView.getChildCount() == 0) {
            return 0;
        }
        String listKey = "" + listView.hashCode();
        Map<String, Integer> map = heightCache.get(listKey);
        if (map == null) {
            return 0;
        }
        int scrollHeight = 0;
        // Example: with recorded heights {0: 100, 1: 120} and querySection 2, scrollHeight is 220.
        // A first-child top of -30 adds 30, giving 250. Positions never recorded add nothing.
        for (int i = 0; i < querySection; i++) {
            Integer height = map.get("" + i);
            if (height != null) {
                scrollHeight += height;
            }
        }
        View view = listView.getChildAt(0);
        return scrollHeight + Math.abs(view.getTop());
    }

    // 判断某个页面是否需要配置scroll属性
    public static boolean isScrollConfigured(String pageId, String viewId) {
        // The view-specific key joined with the page is checked first. An empty viewId skips
        // straight to the page-only lookup by pageId.
        if (!TextUtils.isEmpty(viewId)) {
            String key = TraceViewHelper.joinKeyPath(pageId, viewId);
            if (ConfigDataModel.scrollDepthConfigs.hasModelKey(key) ||
                    ConfigDataModel.pageScrollConfigs.hasModelKey(key)) {
                return true;
            }
        }
        return ConfigDataModel.scrollDepthConfigs.modelsByKey.containsKey(pageId) ||
                ConfigDataModel.pageScrollConfigs.modelsByKey.containsKey(pageId);
    }

    /**
     * 该view是否需要上报scroll
     */
    public static boolean isScrollDepthTracked(View rootView) {
        // createClickViewId fills property, and matchRequest then uses it. Any exception while
        // building the trace info counts as not tracked.
        SpecialProperty property = new SpecialProperty();
        try {
            TraceViewHelper.TraceInfo traceInfo = TraceViewHelper.createClickViewId(rootView,
                    TraceViewHelper.getViewResourceName(rootView), property);
            return ConfigDataModel.scrollDepthConfigs.matchRequest(traceInfo, property, new MatchResult<>()) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // view是否可见
    public static boolean isViewVisibleEnough(View view) {
        final Rect tmpRect = new Rect();
        boolean visiblePartLocal = view.getLocalVisibleRect(tmpRect);// 可见部分在局部坐标空间
        boolean visiblePart = false;
        if (visiblePartLocal) {
            view.getGlobalVisibleRect(tmpRect);// 可见部分在全局坐标空间
            //可见区域取值不能超过屏幕宽高范围
            if (tmpRect.right > 0 && tmpRect.left < PluginAgent.screenWidth &&
                    tmpRect.bottom > 0 && tmpRect.top < PluginAgent.screenHeight) {
                // This holds the full visible height. It is compared with half the screen height
                // from ActivityTracker; for example, 1000 px visible on a 2000 px screen passes.
                // The bounds check above uses PluginAgent's screen size instead.
                int halfVisibleHeight = Math.abs(tmpRect.bottom - tmpRect.top);
                visiblePart =
                        halfVisibleHeight >= ActivityTracker.getScreenHeight() / 2;
            }
        }
        // 可见部分不足时，测量高度超过一半屏高的view也视为可见
        return (visiblePart || view.getMeasuredHeight() > ActivityTracker.getScreenHeight() / 2);
    }

    public static boolean isVerticalLayout(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        // Only whether the manager can scroll vertically decides the orientation that
        // reportViewEvent records.
        return manager.canScrollVertically();
    }

    // 判断view是否可见
    public static boolean isViewVisible(View view) {
        // 有些情况下获取到的屏幕宽高是0，在这里再获取一次
        if (PluginAgent.screenHeight == 0 || PluginAgent.screenWidth == 0) {
            if (TraceRuntime.getInstance().context != null && TraceRuntime.Holder.INSTANCE.context.getResources() != null) {
                PluginAgent.initScreenValue(TraceRuntime.Holder.INSTANCE.context);
            }
        }
        // Checks only this view's own visibility flag, not its ancestors'. It then needs a global
        // rect that overlaps the screen and has positive width and height.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect tmpRect = new Rect();
        boolean ret = view.getLocalVisibleRect(tmpRect);// 控件可见度
        if (ret) {
            view.getGlobalVisibleRect(tmpRect);
            if (tmpRect.right > 0 && tmpRect.left < PluginAgent.screenWidth &&
                    tmpRect.bottom > 0 && tmpRect.top < PluginAgent.screenHeight) {
                int height = Math.abs(tmpRect.bottom - tmpRect.top);
                int width = Math.abs(tmpRect.right - tmpRect.left);
                return height > 0 && width > 0;
            }
        }
        return false;
    }

    /**
     * 记录元素上报
     *
     * @param view            被观看的View
     * @param direction       为1时按纵向计算，RecyclerView按其布局方向重新取值
     * @param firstVisiblePos 写入property.direction的值
     */
    public static void reportViewEvent(View view, String scrollPos, int direction, int firstVisiblePos) {
        // Both strings are "x,y" pairs, mostly in dp, for the top-left and lower-right corners of
        // the view's scrolled content window.
        String tlpStr;
        String lrpStr;
        String size = view.getMeasuredWidth() + "," + view.getMeasuredHeight();
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            // For a vertical ListView, y comes from cached item heights, so it stays near 0 until
            // recordListItemHeights has run for this list.
            if (direction == 1) {
                int offset = getListScrollOffset(listView, listView.getFirstVisiblePosition());
                tlpStr = 0 + "," + ActivityTracker.px2dp(offset);
                int left = view.getLeft();
                lrpStr = ActivityTracker.px2dp(left + view.getMeasuredWidth()) + "," + ActivityTracker.px2dp(offset + (view.getMeasuredHeight()));
            } else {
                View childView = listView.getChildAt(0);// 获取第一个子View
                int left = 0;
                if (childView != null) {
                    int itemPosition = listView.getFirstVisiblePosition();//第一个可见item的position
                    // Example: first visible position 2, child width 300, child left -50 and list
                    // width 400 give 50 + 600 + 400 = 1050 px. Position 0 adds no list width.
                    left = -childView.getLeft() + childView.getWidth() * itemPosition + (itemPosition < 1 ? 0 : listView.getWidth());
                }
                tlpStr = ActivityTracker.px2dp(left) + "," + ActivityTracker.px2dp(view.getTop());
                lrpStr = ActivityTracker.px2dp(left + view.getMeasuredWidth()) + "," + ActivityTracker.px2dp(view.getTop() + view.getMeasuredHeight());
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            boolean vertical = isVerticalLayout(recyclerView);//布局是否是纵向布局
            // The RecyclerView's own orientation replaces the caller's direction, and that
            // replaced value is what goes into property.dimension.
            if (vertical) {
                direction = 1;
            } else {
                direction = 0;
            }
            if (direction == 1) {
                int offset = recyclerView.computeVerticalScrollOffset();//垂直方向的偏移量
                tlpStr = ActivityTracker.px2dp(recyclerView.getLeft()) + "," + ActivityTracker.px2dp(offset);
                lrpStr = ActivityTracker.px2dp(recyclerView.getLeft() + recyclerView.getMeasuredWidth()) + "," + ActivityTracker.px2dp(offset + (recyclerView.getMeasuredHeight()));
            } else {
                int offset = recyclerView.computeHorizontalScrollOffset();
                tlpStr = ActivityTracker.px2dp(offset) + "," + ActivityTracker.px2dp(recyclerView.getTop());
                lrpStr = ActivityTracker.px2dp(offset + recyclerView.getMeasuredWidth()) + "," + ActivityTracker.px2dp(recyclerView.getTop() + recyclerView.getMeasuredHeight());
            }
        } else {
            // Other views report origin 0,0 and, as lower-right, their measured size in raw
            // pixels, not dp.
            tlpStr = 0 + "," + 0;
            lrpStr = size;
        }
        SpecialProperty property = new SpecialProperty();
        property.topLeftPosition = "" + tlpStr;
        property.lowerRightPosition = "" + lrpStr;
        property.dimension = "" + direction;
        property.direction = "" + firstVisiblePos;
        try {
            TraceViewHelper.TraceInfo traceInfo = TraceViewHelper.createClickViewId(view,
                    TraceViewHelper.getViewResourceName(view), property);
            // The same key selects the page config used to fill currPage and is passed to
            // wrapEvent along with the xpath. Failures while building or sending are caught and
            // logged, and no event is sent.
            String key = TraceViewHelper.joinKeyPath(scrollPos, traceInfo.name);
            ConfigModel configModel = ConfigDataModel.pageConfigModels.get(key);
            if (configModel != null) {
                property.currPage = configModel.pageName;
            }
            PluginAgent.wrapEvent(view, traceInfo, property, 7,
                    key, traceInfo.xpath, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
