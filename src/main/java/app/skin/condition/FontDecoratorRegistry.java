package app.skin.condition;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared list of the conditions that keep a view from being swapped for its skin variant.
 */
public class FontDecoratorRegistry {

    public static volatile FontDecoratorRegistry instance;

    public final List<SkinCondition> conditions = new CopyOnWriteArrayList<>();

    public static FontDecoratorRegistry getInstance() {
        if (instance == null) {
            synchronized (FontDecoratorRegistry.class) {
                if (instance == null) {
                    instance = new FontDecoratorRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * True when any registered condition rejects the view.
     */
    public boolean isNotSkinable(Context context, String qualifiedName, AttributeSet attributeSet) {
        for (SkinCondition condition : conditions) {
            if (condition.isNotSkinable(context, qualifiedName, attributeSet)) {
                return true;
            }
        }
        return false;
    }
}
