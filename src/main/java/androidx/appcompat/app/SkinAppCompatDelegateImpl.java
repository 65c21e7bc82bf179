package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * AppCompat delegate of the skin layer: it lives in this package to extend the package-private
 * AppCompatDelegateImpl, and installs no view factory of its own, so the skin inflater factory
 * that app.skin.inflater.IconFontManager puts on each activity's LayoutInflater builds the views.
 */
public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {

    /** One delegate per activity, kept weakly so a finished activity is not retained. */
    public static final Map<Activity, WeakReference<AppCompatDelegate>> sDelegateMap = new WeakHashMap<>();

    public SkinAppCompatDelegateImpl(Context context, Window window, AppCompatCallback callback) {
        super(context, window, callback);
    }

    @Override
    public void installViewFactory() {
    }
}
