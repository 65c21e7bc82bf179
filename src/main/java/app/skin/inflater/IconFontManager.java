package app.skin.inflater;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.view.LayoutInflaterCompat;

import app.iconfont.IconFontConfig;
import app.skin.marker.SkinViewMarker;
import app.wear.ui.skin.widget.SkinView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts a {@link SkinInflaterFactory} on the LayoutInflater of every activity that takes part in
 * skinning (all of them while the config is enabled, else those marked with
 * {@link SkinViewMarker} or implementing the screen SkinView), and re-applies the skin to their
 * views on {@link #applySkin()}.
 */
public class IconFontManager implements Application.ActivityLifecycleCallbacks {

    public static volatile IconFontManager instance;

    public final Map<Context, SkinInflaterFactory> factories = new WeakHashMap<>();

    public IconFontManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isSkinEnabled(Context context) {
        IconFontConfig config = IconFontConfig.instance;
        return (config != null && config.enabled)
                || context.getClass().getAnnotation(SkinViewMarker.class) != null
                || context instanceof shared.kit.app.theme.skin.SkinView;
    }

    public SkinInflaterFactory getFactory(Context context) {
        SkinInflaterFactory factory = factories.get(context);
        if (factory == null) {
            factory = new SkinInflaterFactory(context);
            factories.put(context, factory);
        }
        return factory;
    }

    /**
     * Re-applies the current skin to every tracked view and skinnable screen.
     */
    public void applySkin() {
        for (Map.Entry<Context, SkinInflaterFactory> entry : factories.entrySet()) {
            for (WeakReference<SkinView> ref : entry.getValue().skinViews) {
                SkinView view = ref.get();
                if (view != null) {
                    view.applySkin();
                }
            }
            if (entry.getKey() instanceof shared.kit.app.theme.skin.SkinView) {
                ((shared.kit.app.theme.skin.SkinView) entry.getKey()).onApplySkin();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!isSkinEnabled(activity)) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // A LayoutInflater takes one factory only; an activity whose delegate already set one
        // keeps it.
        if (inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, getFactory(activity));
        }
        if (activity instanceof shared.kit.app.theme.skin.SkinView) {
            ((shared.kit.app.theme.skin.SkinView) activity).onApplySkin();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        factories.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
