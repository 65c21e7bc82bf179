/*
 * Base list entry whose fixed item type lets a multi-type BaseQuickAdapter choose the row layout.
 */
package app.mine.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineMultiItem implements MultiItemEntity {
    public final int itemType;

    public MineMultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
