package app.home;

import com.miroria.wearkid.ui.home.BaseHomeActivity;

import app.log.Logger2;

public class ImageMemoryObserver implements d.o.q {

    public final BaseHomeActivity activity;

    public ImageMemoryObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object o) {
        Boolean aBoolean = (Boolean) o;
        // Null or false values do nothing, and a destroyed activity is skipped before the clear
        // call.
        if (aBoolean != null && aBoolean && !activity.isDestroyed()) {
            Logger2.warn("HomeActivity", "clearImageMemory");
            f.c.a.c_2.c(activity).b();
        }
    }
}
