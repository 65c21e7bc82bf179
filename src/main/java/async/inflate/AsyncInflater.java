/*
 * Inflates layouts on background threads ahead of time and hands the results to the main thread by
 * integer tag. inflateAll queues one InflateTask per request on a shared pool. Each task inflates
 * its layout and then, under the instance lock, caches the view unless the main thread has already
 * asked for that tag. getInflatedView takes the same lock, so each tag is either served from the
 * cache once or recorded as main-inflated, and any later background result for it is discarded.
 */
package async.inflate;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.text.AppUtils;
import app.log.Logger2;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步layout加载的工具
 */
public class AsyncInflater {
    // 中枢调度 默认的线程池中，最少一个最多三个

    public ThreadPoolExecutor executor;

    /**
     * 缓存 异步inflate 已经初始化的view 内容
     */
    public SparseArray<View> inflatedViews = new SparseArray<>();

    /**
     * 主线程已经inflate 的 view
     */
    public SparseBooleanArray mainInflatedTags = new SparseBooleanArray();


    public static AsyncInflater getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AsyncInflater() {
        // One core thread, up to three in all, with an eight second keep-alive. Because the
        // LinkedBlockingQueue is unbounded, extra tasks wait in the queue behind the core thread
        // instead of starting new threads.
        executor = new ThreadPoolExecutor(1, 3, 8L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new InflateThreadFactory(this));
        // Lets even the core thread exit after eight idle seconds, so the pool keeps no thread
        // between batches.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Holder-class idiom: INSTANCE is built on the first getInstance call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    public static final class SingletonHolder {
        public static final AsyncInflater INSTANCE = new AsyncInflater();
    }

    public void inflateAll(Context context, List<InflateRequest> requests) {
        if (AppUtils.isNullOrEmpty(requests)) {
            return;
        }
        for (InflateRequest request : requests) {
            // Tags of zero or below are skipped, because getInflatedView refuses them and could
            // never return the view.
            if (isInvalidTag(request.tag)) continue;
            executor.submit(new InflateTask(LayoutInflater.from(context), request));
        }
    }


    public final boolean isInvalidTag(int tag) {
        return tag <= 0;
    }

    public static class InflateRequest {
        public int layoutId;
        public int tag;
        public boolean wrapInFrame;

        public InflateRequest(int layoutId, int tag) {
            this.layoutId = layoutId;
            this.tag = tag;
            this.wrapInFrame = false;
        }

        public InflateRequest(int layoutId, int tag, boolean wrapInFrame) {
            this.layoutId = layoutId;
            this.tag = tag;
            this.wrapInFrame = wrapInFrame;
        }
    }

    public class InflateTask implements Runnable {

        public LayoutInflater inflater;
        public InflateRequest request;

        public InflateTask(LayoutInflater inflater, InflateRequest request) {
            this.inflater = inflater;
            this.request = request;
        }

        @Override
        public void run() {

            View view = null;
            // With wrapInFrame, a throwaway FrameLayout is passed as the parent without attaching
            // to it, so the root's layout_ attributes become FrameLayout.LayoutParams. With a null
            // parent those attributes are dropped.
            if (request.wrapInFrame) {
                FrameLayout container = new FrameLayout(inflater.getContext());
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                view = inflater.inflate(request.layoutId, container, false);
            } else {
                view = inflater.inflate(request.layoutId, null, false);
            }
            //是否已经主线程 被 inflate过， 如果有，则将异步的干掉
            synchronized (AsyncInflater.this) {
                // If the main thread already missed this tag, it has inflated its own copy, so
                // this result is dropped. Otherwise the view replaces any earlier one stored under
                // the same tag.
                if (!mainInflatedTags.get(request.tag)) {
                    inflatedViews.put(request.tag, view);
                }
            }
        }
    }

    /**
     * 根据tag获取已经异步inflater完成的view，取到后从缓存中移除。
     * <p>如果找不到，就标记一下，由主线程自行inflate
     */
    public synchronized View getInflatedView(int tag) {
        if (isInvalidTag(tag))
            return null;
        // A hit is removed, so each async view is handed out at most once. A miss marks the tag,
        // so a task that finishes later will not cache a view nobody will take.
        View view = inflatedViews.get(tag);
        if (view != null) {
            if (!isInvalidTag(tag)) {
                Logger2.info("AsyncInflateManager", "async inflated view, get inflated view and remove, tag =", tag);
                inflatedViews.remove(tag);
            }
        } else {
            if (!isInvalidTag(tag)) {
                Logger2.info("AsyncInflateManager", "main inflated, tag =", tag);
                mainInflatedTags.put(tag, true);
            }
        }
        return view;
    }

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Clamps processors minus one into the range 2 to 4: eight processors give min(7,4)=4, and two
     * give max(2,1)=2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
}
