/*
 * Treats a tag as skinable only when it carries an attribute named skinable whose value is true in
 * any letter case. It returns false in that case and true otherwise.
 */
package app.skin.condition;

import android.content.Context;
import android.util.AttributeSet;

public class SkinableChecker implements SkinCondition {
    @Override
    public boolean isNotSkinable(Context context, String qualifiedName, AttributeSet attributeSet) {
        int attrCount = attributeSet.getAttributeCount();
        boolean isSkinViewMarked = false;
        for (int i = 0; i < attrCount; i++) {
            final String attrName = attributeSet.getAttributeName(i);
            final String value = attributeSet.getAttributeValue(i);
            // For example, skinable="TRUE" stops the loop and yields false, while a tag with zero
            // attributes or with skinable="false" yields true.
            if ("skinable".equals(attrName) && "true".equalsIgnoreCase(value)) {
                isSkinViewMarked = true;
                break;
            }
            if ("skin_condition_middle".equals(attrName)) {
                "true".equalsIgnoreCase(value);
            }
        }
        return !isSkinViewMarked;
    }
}
