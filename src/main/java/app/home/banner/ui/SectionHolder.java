/*
 * Binder for TagListEntity items that keeps the bound entity and a selected index starting at
 * zero.
 */
package app.home.banner.ui;

import app.home.learning.model.TagListEntity;

public class SectionHolder extends ImageBinder<TagListEntity> {

    public TagListEntity entity;
    public int selectedIndex = 0;

}
