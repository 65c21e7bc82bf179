/*
 * Keeps the news holder it was built for, as the item-selection listener of a vertical
 * auto-scrolling text view.
 */
package app.home.banner.ui;

import com.miroria.wearkid.ui.widget.autovertical.AutoVerticalTextview;

public class AutoTextItemListener implements AutoVerticalTextview.ItemSelectListener {
    public final NewsHolder holder;

    public AutoTextItemListener(NewsHolder holder) {
        this.holder = holder;
    }

}
