/*
 * Sets the divider height to one unit converted by AppUtils.getDimenByValue, overriding
 * DividerBinder's method.
 */
package app.home.banner.ui;

import app.text.AppUtils;

public class SmallDividerBinder extends DividerBinder {
    @Override
    public int getDividerHeight() {
        return AppUtils.getDimenByValue(1.0F);
    }
}
