/*
 * Walks a fragment's child-fragment tree depth-first to gather the fragments currently shown. A
 * child is descended into only when it is added, not hidden, user-visible and has a view. Such a
 * child is recorded in both the output list and the class-name map only when isTopmostFragment
 * finds no back-stack entry named after its tag. FragmentViewInfo is a plain holder of
 * per-fragment display data.
 */
package app.cynerix.view;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

// 查找当前界面上可见的子Fragment
public class FragmentVisibility {

    public static WeakReference<Method> cachedMethod;

    /**
     * 获取可见的Fragment集合
     *
     * @param f         父fragment
     * @param outList   存放可见的Fragment集合
     */
    @SuppressLint("RestrictedApi")
    public static boolean collectVisibleFragments(Fragment f, List<Fragment> outList, Map<String, Fragment> map) {
        // Returns true only when there are no children to examine. After any walk it returns
        // false, even if nothing was added, and the results of recursive calls are ignored.
        if (f.getChildFragmentManager() == null || f.getChildFragmentManager().getFragments() == null) {
            return true;
        }
        //Fragment为空不进行处理
        List<Fragment> children = f.getChildFragmentManager().getFragments();
        if (children.isEmpty()) {
            return true;
        }
        for (Fragment child : children) {
            if (child != null) {
                //可见的Fragment和局部可见的Fragment
                if (child.isAdded() && !child.isHidden() && child.getUserVisibleHint() && child.getView() != null) {
                    if (isTopmostFragment(child)) {
                        outList.add(child);
                        // The map is keyed by class name, so for two visible fragments of the same
                        // class only the later one stays in the map, while the list keeps both.
                        map.put(child.getClass().getName(), child);
                    }
                    // Recursion runs for every qualifying child even when it was not recorded, so
                    // visible descendants of a fragment named on the back stack are still found.
                    collectVisibleFragments(child, outList, map);
                }
            }
        }

        return false;
    }

    /**
     * 判断Fragment是否处于顶层位置：回退栈为空，或回退栈中没有与该Fragment对应名称的记录
     *
     * @param fragment 需要判断的Fragment
     * @return 是否是处于顶层位置
     */
    public static boolean isTopmostFragment(Fragment fragment) {
        // Returns true when there are no entries or when no entry's getName() equals fragment.getTag(), with
        // null matching null. Any match returns false.
        int stackSize = fragment.getFragmentManager().getBackStackEntryCount();
        if (stackSize == 0) {
            return true;
        }
        // Example: with entries named "a" and "b" and tag "c", the loop reaches i == 1 with no
        // match and returns true. With tag "a", it breaks at i == 0 and falls through to false.
        for (int i = 0; i < stackSize; i++) {
            FragmentManager.BackStackEntry state = fragment.getFragmentManager().getBackStackEntryAt(i);
            if (state.getName() != null && state.getName().equals(fragment.getTag())) {
                break;
            } else if (state.getName() == null && fragment.getTag() == null) {
                break;
            }
            if (i == stackSize - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fragment显示信息
     */
    public static class FragmentViewInfo {
        public boolean visible;//fragment显示
        public boolean scrollable;// scrollable
        public String name;//name
        public WeakReference<View> viewRef;// fragment view
        public boolean traverse;
        public boolean isPage;
        public String pageClass;
    }
}
