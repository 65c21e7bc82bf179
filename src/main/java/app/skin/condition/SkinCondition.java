/*
 * Decides whether a tag with these attributes must skip skin handling.
 */
package app.skin.condition;

import android.content.Context;
import android.util.AttributeSet;

public interface SkinCondition {
    boolean isNotSkinable(Context context, String skinableQualifiedName, AttributeSet attributeSet);
}
