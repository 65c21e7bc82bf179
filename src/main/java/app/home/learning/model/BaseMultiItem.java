/*
 * Base for adapter multi-item entries: the shown subclasses each pass a fixed type code to the
 * constructor, and getItemType returns it for view-type selection.
 */
package app.home.learning.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseMultiItem implements MultiItemEntity {

    public int itemType;

    public BaseMultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
