/*
 * Lets a hook swap the context used for inflation; null keeps it.
 */
package app.skin.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinContextHook {
    Context wrapContext(Context context, View parent, AttributeSet attributeSet);
}
