/*
 * Keeps one application-wide configuration for icon-font theming: a list of view creators, a
 * static table of icon providers keyed by type, and on/off flags. getInstance lazily creates both
 * this singleton and the IconFontManager singleton. The add and register methods return this, so
 * calls can be chained. Because the provider table is static, providers registered through any
 * instance are seen by all of them.
 */
package app.iconfont;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import app.iconfont.base.BaseIconConfig;
import app.iconfont.provider.ColorIconProvider;
import app.iconfont.provider.DefaultIconProvider;
import app.iconfont.provider.FallbackIconProvider;
import app.iconfont.provider.ResourceIconProvider;
import app.skin.inflater.IconFontManager;
import app.skin.inflater.SkinContextHook;
import app.skin.condition.FontDecoratorRegistry;
import app.skin.condition.SkinCondition;
import app.skin.creator.ViewCreator;

import java.util.ArrayList;
import java.util.List;

public class IconFontConfig extends BaseIconConfig {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object.
     */
    public static volatile IconFontConfig instance;

    public final Context appContext;

    /**
     * Keyed by getType(). The static block fills types -1, 0, 1 and 2 before any instance exists.
     */
    public static final SparseArray<IconProvider> iconProviders = new SparseArray<>();

    public boolean loggingEnabled = false;

    static {
        // Register Default Provider
        iconProviders.put(-1, new FallbackIconProvider());
        iconProviders.put(0, new DefaultIconProvider());
        iconProviders.put(1, new ColorIconProvider());
        iconProviders.put(2, new ResourceIconProvider());
    }

    /**
     * Holds only those creators passed to addFont that also implement SkinContextHook. Each of
     * them also appears in fonts, in the same relative order.
     */
    public final List<SkinContextHook> fontSources = new ArrayList<>();
    public final List<ViewCreator> fonts = new ArrayList<>();
    public final List<ViewCreator> registeredFonts = new ArrayList<>();
    public final List<ConfigListener> listeners = new ArrayList<>();

    /**
     * Returns the shared instance, creating it and the {@link IconFontManager} on first use.
     */
    public static IconFontConfig getInstance(Application application) {
        if (instance == null) {
            synchronized (IconFontConfig.class) {
                if (instance == null) {
                    instance = new IconFontConfig(application);
                }
            }
        }
        // Checked separately from the config, so the manager is still created when the config
        // already exists. Each singleton is built from the Application given on the call that
        // creates it, and later arguments are ignored.
        if (IconFontManager.instance == null) {
            synchronized (IconFontManager.class) {
                if (IconFontManager.instance == null) {
                    IconFontManager.instance = new IconFontManager(application);
                }
            }
        }
        return instance;
    }

    public boolean fallbackEnabled = true;

    public boolean enabled = true;

    public IconFontConfig(Context context) {
        // Keeps the application context, so the long-lived singleton holds no reference to the
        // Context passed in, such as an Activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Add a creator to the configuration. If it implements {@link SkinContextHook}, it is also
     * kept in {@link #fontSources}.
     */
    public IconFontConfig addFont(ViewCreator font) {
        if (font instanceof SkinContextHook) {
            fontSources.add((SkinContextHook) font);
        }
        fonts.add(font);
        return this;
    }

    /**
     * Register a {@link IconProvider} under its type, replacing any provider of the same type.
     */
    public IconFontConfig registerProvider(IconProvider provider) {
        // SparseArray.put overwrites an existing key. For example, a provider whose getType()
        // returns 1 replaces ColorIconProvider for every instance, because the table is static.
        iconProviders.put(provider.getType(), provider);
        return this;
    }

    /**
     * Add a condition to the shared {@link FontDecoratorRegistry}.
     */
    public IconFontConfig addInterceptor(SkinCondition condition) {
        FontDecoratorRegistry.getInstance().conditions.add(condition);
        return this;
    }

    /**
     * @see #enabled
     */
    public IconFontConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public interface ConfigListener {
    }

    /**
     * Provider registered in {@link #iconProviders} under the value of {@link #getType()}.
     */
    public interface IconProvider {
        int getType();

        String resolveText(Context context, String key, int value);

        ColorStateList resolveColorStateList(Context context, String key, int value);

        ColorStateList resolveTintStateList(Context context, String key, int value);

        Drawable resolveDrawable(Context context, String key, int value);
    }
}
