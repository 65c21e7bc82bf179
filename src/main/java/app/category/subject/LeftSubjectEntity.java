/*
 * List row holding the link entries of a left subject block; it reports item type 3 so a
 * multi-type adapter can pick its layout.
 */
package app.category.subject;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.home.model2.LinkEntry;

import java.util.List;

public class LeftSubjectEntity implements MultiItemEntity {

    public final List<LinkEntry> items;

    public LeftSubjectEntity(List<LinkEntry> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
