package app.category.subject;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.home.model2.TitleItem;

public class SubjectBannerEntity implements MultiItemEntity {

    public final TitleItem banner;

    public SubjectBannerEntity(TitleItem banner) {
        this.banner = banner;
    }

    /**
     * Type 1 is the type CategoryItemDecoration spaces as a header or subject title.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
