package com.miroria.wearkid.ui.play.albumlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;

import f.j.a.binding.MenuListBinding;

/**
 * 专辑声音列表
 */
public class AlbumListActivity extends AlbumListActivityBase {

    public ImageView menuView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title width is the screen width less a getDimenByValue(30) margin on each side, e.g. 400
        // px with a 40 px margin leaves 320 px.
        int w = getResources().getDisplayMetrics().widthPixels - AppUtils.getDimenByValue(30.0F) * 2;
        if (albumInfo != null && albumInfo.isGradedAlbum())
            w -= AppUtils.getDimenByValue(52.0F);
        ((MenuListBinding) binding).titleView.setMaxWidth(w);
    }

    @Override
    public View createLoadingView() {
        // The same view must come back every call, because findMenuView keeps its tag, icon,
        // listener and clickability: the title bar's menu, under the id findMenuView looks up.
        if (menuView != null) return menuView;
        menuView = (ImageView) super.createLoadingView();
        menuView.setId(R.id.menu);
        return menuView;
    }
}
