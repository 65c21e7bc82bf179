/*
 * Binds the category list's three row kinds: type 1 is a title, type 2 a pair of subject banners
 * with images, and type 3 a pair of album names. convert casts each item by its type. Types 2 and
 * 3 bind only when their list holds at least two entries, and they use the first two. Their views
 * are registered as child clicks. Bound type-2 banners also send an event when pageTag is set.
 */
package com.miroria.wearkid.ui.category.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miroria.wearkid.pro.R;

import app.analytics.PageEvent;
import app.image.ImageLoader;
import app.home.model2.BannerItem;
import app.home.model2.LinkEntry;
import app.category.placeholder.CategoryLeftPlaceholderListener;
import app.category.placeholder.CategoryRightPlaceholderListener;
import app.category.subject.LeftSubjectEntity;
import app.category.subject.RightSubjectEntity;
import app.category.subject.SubjectBannerEntity;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类的数据列表
 */
public class AllCategoryAdapter
        extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * A null or empty tag turns off the banner events in trackSubjectClick.
     */
    public String pageTag;

    public AllCategoryAdapter(final String pageTag) {
        super(new ArrayList<>());
        // These type ids must match the getItemType values handled by the switch in convert.
        addItemType(1, R.layout.category_title_list_item);
        addItemType(2, R.layout.category_subject_list_item);
        addItemType(3, R.layout.category_album_list_item);

        this.pageTag = pageTag;
    }

    /**
     * Called from convert, so it fires on every bind of a type-2 row, not on a tap. The banner's
     * jump value is sent as its IP id.
     */
    public final void trackSubjectClick(BannerItem item) {
        if (!TextUtils.isEmpty(pageTag)) {
            //每个专题/IP的展示埋点
            PageEvent.Builder track = AppUtils.newRequestType64(63079);
            track.putExtra("IPID", item.getJumpValue());
            track.putExtra("ipName", item.getTitle());
            track.build().send();
        }
    }

    @Override
    public void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                SubjectBannerEntity titleItem = (SubjectBannerEntity) item;
                helper.setText(R.id.item_category_title, titleItem.title.getTitle());
                break;
            case 2:
                RightSubjectEntity subjectItem = (RightSubjectEntity) item;
                // A row with fewer than two banners sets no images and registers no clicks.
                if (subjectItem.items.size() >= 2) {
                    BannerItem leftBanner = subjectItem.items.get(0);
                    trackSubjectClick(leftBanner);
                    // The listener gets this adapter and the holder, so the load result is handled
                    // for this row and image view.
                    ImageLoader.getInstance().loadImageWithCallback(mContext, leftBanner.getCover(),
                            -1,
                            helper.getView(R.id.item_left_category_subject_img),
                            new CategoryLeftPlaceholderListener(this, helper));

                    BannerItem rightBanner = subjectItem.items.get(1);
                    trackSubjectClick(rightBanner);
                    ImageLoader.getInstance().loadImageWithCallback(mContext, rightBanner.getCover(),
                            -1,
                            helper.getView(R.id.item_right_category_subject_img),
                            new CategoryRightPlaceholderListener(this, helper));

                    // Both images report as child clicks, told apart by view id.
                    helper.addOnClickListener(R.id.item_left_category_subject_img,
                            R.id.item_right_category_subject_img);
                }
                break;
            case 3:
                LeftSubjectEntity catItem = (LeftSubjectEntity) item;
                List<LinkEntry> itemList = catItem.items;
                // The same two-entry rule as type 2: only the first two links' titles are shown.
                if (itemList.size() >= 2) {
                    helper.setText(R.id.item_left_category_album_name, itemList.get(0).getTitle());
                    helper.setText(R.id.item_right_category_album_name, itemList.get(1).getTitle());
                    helper.addOnClickListener(R.id.item_left_category_album_name,
                            R.id.item_right_category_album_name);
                }
                break;
        }
    }
}
