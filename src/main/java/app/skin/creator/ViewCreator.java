/*
 * Turns a layout tag name into a view, or null when not handled.
 */
package app.skin.creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewCreator {
    View createView(Context context, String qualifiedName, AttributeSet attributeSet);
}
