/*
 * Clears Glide's in-memory image cache when the observed Boolean becomes true, unless the activity
 * is already destroyed; HomeIdleHandler attaches it to ActivityTracker's foreground LiveData.
 */
package app.home;

import com.miroria.wearkid.ui.home.BaseHomeActivity;

import app.log.Logger2;

public class ImageMemoryObserver implements androidx.lifecycle.Observer {

    public final BaseHomeActivity activity;

    public ImageMemoryObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean aBoolean = (Boolean) o;
        if (aBoolean != null && aBoolean && !activity.isDestroyed()) {
            Logger2.warn("HomeActivity", "clearImageMemory");
            com.bumptech.glide.Glide.get(activity).clearMemory();
        }
    }
}
