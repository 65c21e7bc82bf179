/*
 * Holds shared trace state as an eager singleton reached through HelperHolder.instance. It tracks
 * pre-draw listeners keyed by bind key plus view hash, a ViewBindInfo per bind key, tags already
 * sent, and weak references to posted runnables. hookPullToRefresh uses reflection to swap a
 * pull-to-refresh container's listener field for a dynamic proxy. When a pull resets at its start
 * position, that proxy registers a fresh ViewPreDrawListener, so the list is traced again. The
 * maps are plain HashMaps with no locking in this class.
 */
package app.trace;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.cynerix.view.ActivityTracker;
import app.text.AppUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewTraceHelper {

    public static class HelperHolder {
        /**
         * Created when HelperHolder is first loaded; every tracing class in the package reaches
         * state through this one instance.
         */
        public static ViewTraceHelper instance = new ViewTraceHelper();
    }
    /**
     * view与listener的绑定关系
     * key:bindKey#view的hashCode
     * value：ListenerState
     */
    public Map<String, ListenerState> listenerStates = new HashMap<>();
    /**
     * view的bindKey与viewInfo的绑定关系
     * key:每个viewInfo的bindKey
     * value：每个viewInfo实体
     */
    public Map<String, ViewBindInfo> viewInfos = new HashMap<>();
    /**
     * 记录已经发送过的bindKey
     * key:每个viewInfo的bindKey
     * value：空字符
     */
    public Map<String, String> sentFlags = new HashMap<>();
    /**
     * bindKey对应的Runnables
     */
    public Map<String, List<WeakReference<Runnable>>> pendingTasks = new HashMap<>();

    /**
     * Pairs a registered pre-draw listener with the observer it was added to, plus the time of the
     * last accepted trigger; lastTriggerTime 0 means never triggered.
     */
    public static class ListenerState {
        public long lastTriggerTime;
        public WeakReference<ViewTreeObserver> observerRef;
        public WeakReference<ViewTreeObserver.OnPreDrawListener> listenerRef;

        public ListenerState(View target, ViewTreeObserver.OnPreDrawListener listener) {
            // The observer is kept because a view's tree observer can change, and removal must
            // target the one the listener was added to.
            ViewTreeObserver obs = target.getViewTreeObserver();
            obs.addOnPreDrawListener(listener);
            // Weak references stop the map from keeping the observer or listener alive; while
            // registered, the observer itself holds the listener.
            this.observerRef = new WeakReference<>(obs);
            this.listenerRef = new WeakReference<>(listener);
        }
    }

    /**
     * Keeps the view weakly so a stored entry does not hold a detached view in memory; the key
     * strings are kept strongly.
     */
    public static class ViewBindInfo {
        public WeakReference<View> viewRef;
        public String bindKey;
        public String pageKey;
        public String extraKey;

        public ViewBindInfo(View view, String bindKey, String pageKey, String extraKey) {
            viewRef = new WeakReference<>(view);
            this.bindKey = bindKey;
            this.pageKey = pageKey;
            this.extraKey = extraKey;
        }
    }

    public void registerListener(String key, View target, ListenerState listener) {
        // For key "feed" this is "feed#" followed by the view's hash code, so one tag on two views
        // gives two separate entries.
        String stateKey = buildKey(key, target);
        // Detaches the previous listener for the same tag and view before the new entry overwrites
        // it, so at most one stays attached per entry.
        removeListener(stateKey);
        listenerStates.put(stateKey, listener);
    }

    public void addPendingTask(String bindKey, Runnable runnable) {
        // A null or empty bind key is ignored here, although postRunnable still posts the
        // runnable.
        if (!TextUtils.isEmpty(bindKey)) {
            List<WeakReference<Runnable>> runnables = pendingTasks.get(bindKey);
            if (runnables == null) {
                runnables = new ArrayList<>();
                pendingTasks.put(bindKey, runnables);
            }
            // Stored weakly, so the list does not keep a finished runnable alive.
            runnables.add(new WeakReference<Runnable>(runnable));
        }
    }

    /**
     * 同一个view的两次触发间隔小于1秒时不触发
     */
    public boolean shouldTrigger(String key, View target) {
        // No entry for this tag and view means false. Only accepted triggers update
        // lastTriggerTime. For example, a trigger at 5000 ms stores 5000; a call at 5800 ms
        // returns false and stores nothing; a call at 6000 ms returns true and stores 6000.
        boolean shouldTrigger = false;
        String stateKey = buildKey(key, target);
        ListenerState listenerState = listenerStates.get(stateKey);
        if (listenerState != null) {
            long currentTime = System.currentTimeMillis();
            if (listenerState.lastTriggerTime > 0 && currentTime - listenerState.lastTriggerTime < 1000) {
                shouldTrigger = false;
            } else {
                shouldTrigger = true;
                listenerState.lastTriggerTime = currentTime;
            }
        }
        return shouldTrigger;
    }

    public final String buildKey(String key, View target) {
        // Combines the key, "#" and target.hashCode(); the same view under two tags gets two
        // entries.
        return AppUtils.startBuilder(key, "#").append(target.hashCode()).toString();
    }

    /**
     * Argument order is view first, then key, unlike registerListener and shouldTrigger.
     */
    public void removeListenerFor(View target, String key) {
        String stateKey = buildKey(key, target);
        removeListener(stateKey);
    }

    public void removeListener(String key) {
        ListenerState listenerState = listenerStates.get(key);
        // A second call for the same entry returns here, because both references are cleared below
        // after the first call.
        if (listenerState == null || listenerState.observerRef == null || listenerState.listenerRef == null) {
            return;
        }
        ViewTreeObserver observer = listenerState.observerRef.get();
        ViewTreeObserver.OnPreDrawListener preDrawListener = listenerState.listenerRef.get();
        // A dead observer can no longer accept calls, and a collected listener has nothing to
        // remove, so detaching is skipped in those cases.
        if (observer != null && observer.isAlive() && preDrawListener != null) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        // The entry stays in listenerStates with cleared references, so shouldTrigger still finds
        // it and keeps applying the one-second window.
        listenerState.observerRef = null;
        listenerState.listenerRef = null;
    }

    public void postRunnable(String bindKey, Runnable runnable) {
        addPendingTask(bindKey, runnable);
        // The runnable is recorded before posting, so it is already listed when it runs.
        ActivityTracker.post(runnable);
    }

    public void postRunnableDelayed(String bindKey, Runnable runnable, long delay) {
        addPendingTask(bindKey, runnable);
        // The delay is in milliseconds, as Handler.postDelayed takes it.
        ActivityTracker.handler.postDelayed(runnable, delay);
    }

    public ViewTraceHelper() {
    }

    /**
     * 读取rootView（含父类）中名为resourceName的字段，判断其值是否等于label
     */
    public static boolean fieldValueEquals(View rootView, String resourceName, String label) {
        // Starts at the runtime class and walks up through superclasses, because the field may be
        // declared on a parent class. A miss prints a stack trace and moves up one level. No match
        // up to Object returns false.
        Class<?> viewClass = rootView.getClass();
        Field field = null;
        while (viewClass != null) {
            try {
                field = viewClass.getDeclaredField(resourceName);
                field.setAccessible(true);
                break;
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            } finally {
                // After a successful lookup the field is set, so the finally block does not climb
                // and the loop stops at break.
                if (field == null) {
                    viewClass = viewClass.getSuperclass();
                }
            }
        }
        if (field != null) {
            try {
                Object obj = field.get(rootView);
                // The value is compared through toString, so an enum constant named RESET matches
                // the label "RESET".
                if (obj != null && TextUtils.equals(obj.toString(), label)) {
                    return true;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Acts only on views whose class name contains the pull-to-refresh library prefix. It expects
     * the view to sit in a FrameLayout whose own parent holds the mOnPullEventListener field.
     * Calling it again on the same view wraps the existing proxy once more, so each layer runs the
     * handler.
     */
    public static void hookPullToRefresh(View adapterView, ViewBindInfo viewInfo) {
        if (adapterView == null) {
            return;
        }
        String className = adapterView.getClass().getName();
        String libClassName = "com.handmark.pulltorefresh.library.PullToRefresh";
        if (!className.contains(libClassName)) {
            return;
        }
        ViewParent viewParent = adapterView.getParent();
        if (viewParent instanceof FrameLayout) {
            viewParent = viewParent.getParent();
            if (viewParent == null) {
                return;
            }
            // Walks up from the grandparent's runtime class, as fieldValueEquals does, until
            // mOnPullEventListener is found or the hierarchy ends.
            View rootView = (View) viewParent;
            // 如果能获取到，则说明此listview使用了“下拉刷新”
            Class<?> viewClass = rootView.getClass();
            Field field = null;
            while (viewClass != null) {
                try {
                    //mOnPullEventListener 是PullToRefreshBase的属性
                    field = viewClass.getDeclaredField("mOnPullEventListener");
                    field.setAccessible(true);
                    break;
                } catch (NoSuchFieldException e1) {
                    e1.printStackTrace();
                } finally {
                    if (field == null) {
                        viewClass = viewClass.getSuperclass();
                    }
                }
            }
            if (field != null) {
                try {
                    // The proxy implements the field's declared type. If that type is not an
                    // interface, newProxyInstance throws, the generic catch runs, and the field
                    // keeps its old value.
                    Class<?> mListenerClz = field.getType();
                    //获取到原先的mOnPullEventListener
                    Object mOnPullEventListener = field.get(rootView);
                    //监测下拉刷新的状态来判断list是否变化了
                    PullEventHandler handler = new PullEventHandler(mOnPullEventListener,
                            viewInfo, null);
                    //将动态代理的对象重新设置进去
                    field.set(rootView, Proxy.newProxyInstance(rootView.getClass()
                            .getClassLoader(), new Class[]{mListenerClz}, handler));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps the original pull-event listener. Every call goes through to it, with null returned
     * when there was none. Pull events that finish back at the start position also register a new
     * pre-draw listener for the bound view.
     */
    public static class PullEventHandler implements InvocationHandler {
        public ViewBindInfo viewInfo;
        public Object target;

        /**
         * The listener argument is not stored.
         */
        public PullEventHandler(Object target, ViewBindInfo viewInfo, ViewPreDrawListener listener) {
            this.viewInfo = viewInfo;
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            /*
             * mState为RESET且mCurrentMode为PULL_FROM_START时，才触发列表重新绑定。
             */
            if ("onPullEvent".contains(method.getName()) && args != null) {//下拉刷新的状态变化回调
                if (viewInfo.viewRef != null && viewInfo.viewRef.get() != null) {
                    View adapterView = viewInfo.viewRef.get();
                    String libClassName = "com.handmark.pulltorefresh.library.PullToRefresh";
                    boolean isFromStart = false;
                    // The parent chain is checked the same way hookPullToRefresh found it: view,
                    // FrameLayout, then the container whose state fields are read.
                    if (adapterView != null && adapterView.getClass().getName().contains(libClassName)) {
                        ViewParent pReference = adapterView.getParent();
                        if (pReference instanceof FrameLayout) {
                            pReference = pReference.getParent();
                            if (pReference != null) {
                                //mState PullToRefreshBase里的一个属性
                                isFromStart = fieldValueEquals((View) pReference, "mState", "RESET") && fieldValueEquals((View) pReference, "mCurrentMode", "PULL_FROM_START");
                            }
                        }
                    }

                    // Both field checks must match on the same container, so a pull from the end
                    // or an unfinished pull registers nothing.
                    if (isFromStart && viewInfo != null && viewInfo.viewRef != null) {
                        View view = viewInfo.viewRef.get();
                        if (view != null) {
                            //将绘制回调进行绑定
                            ViewPreDrawListener viewPreDrawListener = new ViewPreDrawListener(view, viewInfo);
                            ListenerState listenerState = new ListenerState(view, viewPreDrawListener);
                            // registerListener replaces any earlier pre-draw listener for this tag
                            // and view, so repeated refreshes keep one listener attached.
                            HelperHolder.instance.registerListener(viewInfo.bindKey, view, listenerState);
                        }
                    }
                }
            }

            // Forwarding happens after the new listener is registered, so the original listener
            // sees every event whether or not it matched.
            return (target != null) ? method.invoke(target, args) : null;
        }
    }

}
