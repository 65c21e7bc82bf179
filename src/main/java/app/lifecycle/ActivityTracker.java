/*
 * Tracks the app's live activities and whether the app is in the foreground, driven by Android
 * activity lifecycle callbacks. trackActivity keeps an ordered list with the most recently
 * created, started or resumed activity last, and destroy removes entries. A start counter,
 * balanced by stops, decides background status, while stops caused by configuration changes are
 * counted separately so a rotation fires no background event. Foreground and background
 * transitions go to the registered AppStateListeners with the triggering activity's intent.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final LinkedList<Activity> activities = new LinkedList<>();
    /**
     * A copy-on-write list lets listeners be added while a dispatch is iterating.
     */
    public final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    public int startedCount = 0;
    public int configChanges = 0;
    public boolean inBackground = true;

    public final void dispatchAppState(boolean foreground, Intent intent) {
        if (listeners.isEmpty()) {
            return;
        }
        for (AppStateListener listener : listeners) {
            if (null == listener) {
                return;
            }
            if (foreground) {
                listener.onForeground(intent);
            } else {
                listener.onBackground(intent);
            }
        }
    }

    /**
     * Moves an already tracked activity to the end so the last element is always the most recently
     * seen one; an unseen activity is appended.
     */
    public final void trackActivity(Activity activity) {
        if (activities.contains(activity)) {
            if (!activities.getLast().equals(activity)) {
                activities.remove(activity);
                activities.addLast(activity);
            }
        } else {
            activities.addLast(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        trackActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!inBackground) {
            trackActivity(activity);
        }

        // A negative count means a configuration-change stop came first, so this start consumes it
        // instead of counting a new start. For example, on rotation the stop makes it -1, the
        // restart brings it back to 0, and startedCount stays at 1.
        if (configChanges < 0) {
            configChanges++;
        } else {
            startedCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trackActivity(activity);

        // Only the first resume after being in the background reports foreground.
        if (inBackground) {
            inBackground = false;
            dispatchAppState(true, activity.getIntent());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            configChanges--;
        } else {
            // Only tracked activities lower the count.
            if (activities.contains(activity)) {
                startedCount--;
            }
            // Uses <= 0 so a count that has gone negative still reports background.
            if (startedCount <= 0) {
                inBackground = true;
                dispatchAppState(false, activity.getIntent());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
