/*
 * Makes every subclass skip tags that FontDecoratorRegistry judges not skinable, returning null so
 * the inflater factory moves on; otherwise the subclass's createSpecificView builds the view.
 */
package app.skin.creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.skin.condition.FontDecoratorRegistry;

public abstract class BaseViewCreator implements ViewCreator {

    @Override
    public View createView(Context context, String qualifiedName, AttributeSet attributeSet) {
        if (FontDecoratorRegistry.getInstance().isNotSkinable(context, qualifiedName, attributeSet)) {
            return null;
        }
        return createSpecificView(context, qualifiedName, attributeSet);
    }

    public abstract View createSpecificView(Context context, String qualifiedName, AttributeSet attributeSet);
}
