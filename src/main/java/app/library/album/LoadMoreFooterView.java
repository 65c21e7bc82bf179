/*
 * Supplies the load-more footer. It maps the adapter's loading, end and failure states to views in
 * a custom layout. On each bind it can also replace the end text and recolour every footer text
 * and the progress wheel. Both fields are read on every bind; left at their defaults, the layout's
 * own text and colours stay.
 */
package app.library.album;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.ProgressWheel;

public class LoadMoreFooterView extends LoadMoreView {
    public String emptyText;
    // 子元素文案颜色
    public int textColor;
    @Override
    public int getLayoutId() {
        return R.layout.library_album_list_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.footer_load_more;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.footer_load_no_more;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.footer_load_fail;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        // Custom end text applies only in the end state, and only when it is non-empty; otherwise
        // the layout's text stays.
        if (getLoadMoreStatus() == LoadMoreView.STATUS_END && !TextUtils.isEmpty(emptyText)) {
            holder.setText(R.id.footer_load_no_more, emptyText);
        }
        // 0 means no colour was chosen, so fully transparent black cannot be used as a tint.
        if (textColor != 0) {
            holder.setTextColor(R.id.footer_load_more_text, textColor);
            holder.setTextColor(R.id.footer_load_fail, textColor);
            holder.setTextColor(R.id.footer_load_no_more, textColor);
            ((ProgressWheel) holder.getView(R.id.footer_load_more_pw)).setBarColor(textColor);
        }
    }
}
