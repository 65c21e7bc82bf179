/*
 * Binds each PairedSubjectItem row by calling bindIpItem twice, once with the left views, first
 * entry and firstChecked, and once with the right views, second entry and secondChecked.
 */
package com.miroria.wearkid.ui.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.analytics.PageEvent;
import app.image.ImageLoader;
import app.home.model2.IpInfo;
import app.category.subject.PairedSubjectItem;
import app.text.AppUtils;

public class IPWallAdapter
        extends BaseQuickAdapter<PairedSubjectItem, BaseViewHolder> {

    public IPWallAdapter() {
        super(R.layout.ipwall_list_item);
    }

    /**
     * With a null entry, all three views are made INVISIBLE, keeping their space, and no click is
     * registered. Otherwise it sends a display event, shows the cover and title, shows the "new"
     * icon only when show is true and loads the image with a loading placeholder. Finally it
     * registers the given cover's id for child clicks, which IPWallActivity tells apart as left or
     * right.
     */
    public final void bindIpItem(BaseViewHolder helper, ImageView leftCover, ImageView iconNew,
                                 TextView tvTitle, IpInfo wall, boolean show) {
        if (wall == null) {
            leftCover.setVisibility(View.INVISIBLE);
            iconNew.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            return;
        }

        //页面埋点
        PageEvent.Builder track = AppUtils.newRequestType64(64108);
        track.putExtra("IPID", String.valueOf(wall.getIpId()));
        track.putExtra("ipName", wall.getIpName());
        track.build().send();

        leftCover.setVisibility(View.VISIBLE);
        iconNew.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        tvTitle.setText(wall.getIpName());
        ImageLoader.getInstance().loadImage(mContext, wall.getImgUrl(),
                R.drawable.img_loading_a, leftCover);

        // Uses the id of whichever cover was passed in, left or right.
        helper.addOnClickListener(leftCover.getId());
    }

    @Override
    public void convert(BaseViewHolder helper, PairedSubjectItem item) {
        ImageView ivLeft = helper.getView(R.id.iv_left_cover);
        ImageView leftNew = helper.getView(R.id.iv_left_new);
        TextView tvLeftTitle = helper.getView(R.id.tv_left_title);
        bindIpItem(helper, ivLeft, leftNew, tvLeftTitle, item.first,
                item.firstChecked);

        ImageView ivRight = helper.getView(R.id.iv_right_cover);
        ImageView rightNew = helper.getView(R.id.iv_right_new);
        TextView tvRightTitle = helper.getView(R.id.tv_right_title);
        // secondChecked is cleared by IPWallActivity on tap, which then redraws the row without
        // the icon.
        bindIpItem(helper, ivRight, rightNew, tvRightTitle, item.second,
                item.secondChecked);

    }
}
