/*
 * List row carrying a single title item; it reports item type 1, the type CategoryItemDecoration
 * spaces as a header or subject title.
 */
package app.category.subject;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.home.model2.TitleItem;

public class SubjectBannerEntity implements MultiItemEntity {

    public final TitleItem title;

    public SubjectBannerEntity(TitleItem title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
