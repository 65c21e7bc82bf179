/*
 * Checks a Fragment or Activity for scroll tracing a short while after it is posted. It takes the
 * page's root view and canonical class name, asks whether scroll tracing is configured for that
 * page, and if so schedules a ViewTraceTask 500 ms later, keyed by the object's hash. Any other
 * target type, a collected target, an unconfigured page, a missing root or an empty class name
 * ends the run with nothing scheduled.
 */
package app.trace;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.cynerix.view.TraceViewHelper;
import app.cynerix.view.ViewTrackUtils;

import java.lang.ref.WeakReference;

public class PageTraceTask implements Runnable {
    public WeakReference<Object> targetRef;

    public PageTraceTask(Object target) {
        targetRef = new WeakReference<>(target);
    }

    @Override
    public void run() {
        Object target = targetRef.get();
        if (target == null) {
            return;
        }
        // The hash becomes the key under which the follow-up task is posted.
        String hash = TraceViewHelper.hashObjectId(target);
        String className = null;
        View root;
        if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            root = fragment.getView();
            // The title key is read from the fragment's root view, which may still be null here; a
            // null root is rejected below.
            String titleKey = TraceViewHelper.getFragmentTitleKey(root);
            className = fragment.getClass().getCanonicalName();
            if (!ViewTrackUtils.isScrollConfigured(className, titleKey)) {
                return;
            }
        } else if (target instanceof Activity) {
            Activity activity = (Activity) target;
            root = activity.getWindow().getDecorView();
            className = activity.getClass().getCanonicalName();
            // Activities are looked up by class name alone, with no title key.
            if (!ViewTrackUtils.isScrollConfigured(className, null)) {
                return;
            }
        } else {
            return;
        }
        // getCanonicalName returns null for anonymous and local classes, so such pages are
        // skipped.
        if (root == null || android.text.TextUtils.isEmpty(className)) {
            return;
        }
        ViewTraceHelper.HelperHolder.instance.postRunnableDelayed(hash, new ViewTraceTask(hash, root, className), 500L);
    }
}
