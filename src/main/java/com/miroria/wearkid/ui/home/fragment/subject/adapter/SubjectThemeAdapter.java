package com.miroria.wearkid.ui.home.fragment.subject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.image.ImageLoader;
import app.theme.z1.ThemeInfo;

/**
 * Theme cards of the quiz-theme gallery: cover, name and a "new" mark; a tap on the cover goes to
 * the child click listener.
 */
public class SubjectThemeAdapter extends BaseQuickAdapter<ThemeInfo, BaseViewHolder> {

    public SubjectThemeAdapter() {
        super(com.miroria.wearkid.pro.R.layout.subject_theme_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, ThemeInfo item) {
        ImageLoader.getInstance().loadImage(mContext, item.getImg_url(), -1,
                (ImageView) helper.getView(R.id.item_subject_theme_img));
        helper.setText(R.id.item_subject_theme_name, item.getName());
        helper.setVisible(R.id.item_subject_theme_update, item.isNewTheme());
        helper.addOnClickListener(R.id.item_subject_theme_img);
    }
}
