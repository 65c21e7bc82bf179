/*
 * List row holding the banner items of a right subject block; it reports item type 2 so a
 * multi-type adapter can pick its layout.
 */
package app.category.subject;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.home.model2.BannerItem;

import java.util.List;

public class RightSubjectEntity implements MultiItemEntity {

    public final List<BannerItem> items;

    public RightSubjectEntity(List<BannerItem> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
