/*
 * Holds a touch start point, a listener notified of left or right swipes, and the system touch
 * slop in pixels, read once when the tracker is built.
 */
package app.resources2;

import android.content.Context;
import android.view.ViewConfiguration;

public class TouchTracker {
    public float downX;
    public float downY;
    public final TouchListener listener;
    public final float touchSlop;

    public interface TouchListener {
        void onTouchSwipeRight();

        void onSwipeLeft();
    }

    public TouchTracker(Context context, TouchListener listener) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
    }
}
