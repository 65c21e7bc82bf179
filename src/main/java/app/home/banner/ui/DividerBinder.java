/*
 * ImageBinder for CardListEntity that declares a divider height for subclasses such as
 * SmallDividerBinder to override.
 */
package app.home.banner.ui;

import app.home.learning.model.CardListEntity;

public class DividerBinder extends ImageBinder<CardListEntity> {
    public int getDividerHeight() {
        throw null;
    }
}
