/*
 * Follows the activity lifecycle of the whole application once registered. It keeps the live
 * activities in creation order, a weak handle to the most recently created or resumed one, and a
 * count of started activities. The count drives isForeground and the foreground LiveData, and the
 * list backs finishActivity by hash code. getInstance must run before register, since register
 * hands over the static instance.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities are added on create and removed on destroy, so the list holds exactly those
     * between the two callbacks.
     */
    public List<Activity> activities = new LinkedList<>();
    /**
     * Held weakly so that a destroyed activity can still be collected; getCurrentActivity returns
     * null once it has been.
     */
    public WeakReference<Activity> currentActivity;
    public int startedCount = 0;

    public static ActivityTracker instance;

    /**
     * Creates the shared tracker lazily; synchronized so that two first callers cannot create two
     * trackers.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        if (currentActivity != null && currentActivity.get() != null) {
            return currentActivity.get();
        }
        return null;
    }

    public void register(Application application) {
        // Registers the static instance rather than this object, so while instance is still null
        // nothing is registered.
        application.registerActivityLifecycleCallbacks(instance);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void finishActivity(int hashCode) {
        // Every tracked activity that is not already finishing and whose hashCode matches is
        // finished, so all activities sharing a hash are closed.
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                if (hashCode == activity.hashCode()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Posted true when the last started activity stops (the app goes to the background) and false
     * when an activity starts again.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> foreground = new androidx.lifecycle.MutableLiveData<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activities.add(activity);
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (0→1, posts false), B starts (1→2), A stops (2→1), B stops (1→0, posts
        // true).
        if (startedCount++ == 0) {
            foreground.postValue(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Because the test is <=, it also fires if the count has dropped below zero.
        if (--startedCount <= 0) {
            foreground.postValue(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }
}
