/*
 * Binds scroll-trace listeners to a view for a given key through
 * CommonUtils.bindScrollTraceListeners, as long as the weakly held view still exists. The exposure
 * and page tasks post it after a delay. Exceptions from binding are printed and swallowed, so the
 * task that runs it does not fail.
 */
package app.trace;

import android.view.View;

import app.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class ViewTraceTask implements Runnable {
    public String key;
    public String className;
    public WeakReference<View> viewRef;

    public ViewTraceTask(String key, View view, String className) {
        this.viewRef = new WeakReference<>(view);
        this.className = className;
        this.key = key;
    }

    @Override
    public void run() {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        try {
            CommonUtils.bindScrollTraceListeners(key, view, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
