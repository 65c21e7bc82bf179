/*
 * Turns a View click into a callback call that also carries an item position fixed when the
 * listener is built.
 */
package app.ui.click;

import android.view.View;

/**
 * 带条目位置的点击监听事件
 *
 */
public final class PositionClickListener implements View.OnClickListener {

    /** 条目位置 */
    public final int position;

    /** 回调接口 */
    public final ItemClickCallback callback;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    /**
     * 条目点击回调接口
     */
    public interface ItemClickCallback {
        /**
         * 条目被点击
         * @param position    条目位置
         * @param view        被点击的 View
         */
        void onItemClick(int position, View view);
    }

    @Override
    public void onClick(View v) {
        // A null callback is not checked in the constructor and surfaces as a NullPointerException
        // on the first click.
        callback.onItemClick(position, v);
    }
}
