/*
 * Binds the album rows of a topic or IP list. Each bind first sends one page event: the weekly
 * recommendation form if isWeeklyRecommend is set, else the IP form if isIpMode is set, else the
 * topic form. It then sets the title and picks a cover loader from the pay type and the
 * limited-free flag. The flags, topicId and topicName are public with defaults and take effect for
 * rows bound after they are set, while showAddButton and spanCount are fixed at construction.
 * onViewRecycled clears the cover view of a recycled holder.
 */
package com.miroria.wearkid.ui.home.banner.subject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.home.model.ActivityResponse;
import app.analytics.PageEvent;

/**
 * [专题/IP 明细] 页面适配器
 *
 */
@SuppressWarnings("ALL")
public class BannerSubjectAdapter extends BaseQuickAdapter <
        ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum, BaseViewHolder> {

    /**
     * Fixed at construction; the two-argument constructor always sets it to false.
     */
    public final boolean showAddButton;

    /**
     * Stored at construction, but convert does not read it.
     */
    public final int spanCount;

    /**
     * Empty until a caller sets it; sent as topicID or IPID in the non-weekly events.
     */
    public String topicId = "";

    public String topicName = "";

    /**
     * Checked first in convert, so it wins over isIpMode, and its event carries only the album
     * name and id.
     */
    public boolean isWeeklyRecommend = false;

    /**
     * 是否为 IP, 否则为话题
     */
    public boolean isIpMode = false;


    /**
     * 构造方法
     *
     * @param layoutResId    布局
     * @param spanCount      表格 span
     */
    public BannerSubjectAdapter(int layoutResId, int spanCount) {
        super(layoutResId);
        this.spanCount = spanCount;
        showAddButton = false;
    }

    /**
     * 构造方法
     *
     * @param layoutResId    布局
     * @param spanCount      表格 span
     * @param showAddButton  是否显示添加按钮
     */
    public BannerSubjectAdapter(
            int layoutResId, int spanCount, boolean showAddButton) {
        super(layoutResId);
        this.spanCount = spanCount;
        this.showAddButton = showAddButton;
    }

    @SuppressWarnings("ALL")
    @Override
    public void convert(BaseViewHolder holder, ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum item) {
        ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum albumItem = item;
        // An event is sent on every bind, including rebinds while scrolling, so the same album can
        // be reported more than once.
        if (isWeeklyRecommend) {
            PageEvent.Builder builder = AppUtils.newRequestType64(62516);
            builder.putExtra("albumName", albumItem.getName());
            builder.putExtra("albumId", albumItem.getOriginId());
            builder.build().send();
        } else if (isIpMode) {
            PageEvent.Builder builder = AppUtils.newRequestType64(60648);
            builder.putExtra("albumName", albumItem.getName());
            builder.putExtra("albumId", albumItem.getOriginId());
            builder.putExtra("IPID", topicId);
            builder.putExtra("ipName", topicName);
            builder.build().send();
        } else {
            PageEvent.Builder builder = AppUtils.newRequestType64(60648);
            builder.putExtra("albumName", albumItem.getName());
            builder.putExtra("albumId", albumItem.getOriginId());
            builder.putExtra("topicID", topicId);
            builder.putExtra("topicName", topicName);
            builder.build().send();
        }

        holder.setText(R.id.item_album_title, albumItem.getName());
        // Pay type 0 uses the VIP loader, 1 and 3 share one path, and 2 uses the badge loader; for
        // 1, 2 and 3, limited-free albums use loadCover instead. Any other pay type loads nothing
        // into item_album_pic.
        switch (albumItem.getPayType()) {
            case 0:
                ImageLoader.getInstance().loadVipImage(
                        mContext, albumItem.getImgUrl(), holder.getView(R.id.item_album_pic),
                        ImageDimens.smallPadding, false
                );
                break;
            case 1:
            case 3:
                if (albumItem.isUserLimitFree()) {
                    loadCover(albumItem.getImgUrl(), holder.getView(R.id.item_album_pic));
                } else {
                    ImageLoader.getInstance().loadVipWithOptions(
                            mContext, albumItem.getImgUrl(), holder.getView(R.id.item_album_pic),
                            ImageDimens.smallPadding,
                            true, true, 1.0f
                    );
                }
                break;
            case 2:
                if (albumItem.isUserLimitFree()) {
                    loadCover(albumItem.getImgUrl(), holder.getView(R.id.item_album_pic));
                } else {
                    ImageLoader.getInstance().loadBadgeImage(
                            mContext, albumItem.getImgUrl(), holder.getView(R.id.item_album_pic),
                            ImageDimens.smallPadding,
                            1.0f, true
                    );
                }
                break;
        }

        // 添加专辑按钮
        ImageView addButton = holder.getView(R.id.item_add_album);
        // The button is never hidden in this method, so when showAddButton is false the visibility
        // set in the layout applies.
        if (showAddButton && addButton != null) {
            holder.setVisible(R.id.item_add_album, true);
            // Registers the button for the adapter's child click callback, so taps on it are told
            // apart from taps on the row.
            holder.addOnClickListener(R.id.item_add_album);
        }
    }

    /**
     * 加载封面
     *
     * @param url      地址
     * @param coverView         封面控件
     */
    public final void loadCover(String url, ImageView coverView) {
        // Used for limited-free albums of pay types 1, 2 and 3, drawing a bordered cover with the
        // free badge and the loading placeholder.
        ImageLoader.getInstance().loadWithBorder(
                mContext, url, coverView, ImageDimens.smallPadding,
                R.drawable.icon_free_home, R.drawable.img_loading_a,
                1.0f, true
        );
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clears the request for the cover view so a reused holder does not keep or receive the
        // previous album's image.
        ImageLoader.getInstance().clear((ImageView) holder.getView(R.id.item_album_pic));
    }

}
