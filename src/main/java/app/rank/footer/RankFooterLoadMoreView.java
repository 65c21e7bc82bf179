/*
 * Supplies a load-more footer for a BaseQuickAdapter list with its own layout and view ids, and
 * lets callers tint it. The two public fields are read again on every bind in convert, so new
 * values take effect the next time the footer is bound.
 */
package app.rank.footer;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.wearkid.pro.R;

/**
 * 排行榜脚步页 (自定义颜色等属性)
 */
public class RankFooterLoadMoreView extends LoadMoreView {

    public Drawable backgroundDrawable;
    public int loadingTextColor;

    @Override public int getLayoutId() {
        return R.layout.rank_list_footer_load_more;
    }

    @Override public int getLoadingViewId() {
        return R.id.footer_load_more;
    }

    @Override public int getLoadFailViewId() {
        return R.id.footer_load_fail;
    }

    @Override public int getLoadEndViewId() {
        return R.id.footer_load_no_more;
    }

    @Override public void convert(BaseViewHolder holder) {
        super.convert(holder);
        // Applied after super.convert. A null drawable leaves the layout's own background in
        // place.
        if (backgroundDrawable != null) {
            holder.getView(R.id.rank_footer_load_more_root).setBackground(backgroundDrawable);
        }
        // Zero counts as unset, so a fully transparent color (0x00000000) cannot be applied
        // through this field.
        if (loadingTextColor != 0) {
            holder.setTextColor(R.id.footer_loading_more, loadingTextColor);
            holder.setTextColor(R.id.footer_load_fail, loadingTextColor);
            holder.setTextColor(R.id.footer_load_no_more, loadingTextColor);
        }
        getLoadMoreStatus();
    }

}
