/*
 * Binds each course album row with its title, a completed/total progress text and a rounded cover
 * image, and reports an exposure event for that album.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import lesson.progress.LessonProgressPage.LessonProgressItem;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.analytics.PageEvent;

import java.util.Locale;

public class NewConceptCourseAdapter extends BaseQuickAdapter<LessonProgressItem, BaseViewHolder> {

    public NewConceptCourseAdapter() {
        super(R.layout.nc_course_item);
    }

    @Override
    public void convert(BaseViewHolder helper, LessonProgressItem albumBean) {
        // The event is sent on every bind, so an album row that is scrolled away and then back
        // reports again.
        PageEvent.Builder builder = AppUtils.newRequestType64(62551);
        builder.putExtra("albumName", albumBean.name);
        builder.putExtra("albumId", String.valueOf(albumBean.id));
        builder.build().send();

        helper.setText(R.id.tv_title, albumBean.name);
        // For example, 3 completed of 12 shows as 3/12, with the digits formatted for the default
        // locale.
        helper.setText(R.id.tv_progress, String.format(Locale.getDefault(), "%d/%d",
                albumBean.progress.completed, albumBean.progress.total));
        ImageLoader.getInstance().loadRounded(mContext, albumBean.img_url,
                helper.getView(R.id.iv_cover), ImageDimens.tinyPadding);
    }
}
