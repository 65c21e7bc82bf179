/*
 * Footer on the shared load_more layout whose no-more label can be replaced by custom text, passed
 * in through Options or set on the public field.
 */
package app.barrage.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import com.miroria.wearkid.pro.R;

public class TextLoadMoreView extends LoadMoreView {

    public String text;

    public TextLoadMoreView() {

    }
    public TextLoadMoreView(Options options) {
        this.text = options.text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.footer_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.footer_load_more;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.footer_load_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.footer_load_no_more;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        // super binds the footer for the current status first; the text only overrides the no-more
        // label once loading has ended, and null keeps the layout's own text.
        if (getLoadMoreStatus() == LoadMoreView.STATUS_END && text != null) {
            holder.setText(R.id.footer_load_no_more, text);
        }
    }

    public static class Options {
        public String text;
    }
}
