/*
 * Shows a list of text items one at a time, sliding each new item up into view and cycling back to
 * the first after the last. MessageHandler drives the loop: attaching to the window clears old
 * messages and posts message 0. Message 0 shows the next item, copies its position into the bound
 * news entity, and posts itself again after textStillTime. Detaching posts message 1, which drops
 * every pending tick. The view factory and slide animations are installed from the constructor, so
 * both child TextViews exist before any text is set.
 */
package com.miroria.wearkid.ui.widget.autovertical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;

import app.text.AppUtils;
import app.home.banner.ui.AutoTextItemListener;
import text.TextProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯：上下滚动效果
 */
public class AutoVerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {


    /**
     * Static, so setTextStillTime changes the delay between items for every instance, in
     * milliseconds.
     */
    public static long textStillTime = 3000;
    public final List<TextProvider> textList;
    public float textSize = 12;
    public int padding = 0;
    public int textColor = 0xFFFFFFFF;

    public Context context;

    public ItemSelectListener itemSelectListener;
    public OnItemClickListener onItemClickListener;
    public MessageHandler handler;
    /**
     * Starts at -1 so the first pre-increment in the handler selects item 0. It keeps growing on
     * each tick, and the shown position is this value modulo the list size.
     */
    public int currentIndex = -1;

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();
        handler = new MessageHandler(this);
        setAnimTime(400);
    }

    /**
     * 设置每一项的点击事件
     *
     * @param onItemClickListener 点击事件接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * The list is copied, and the index is reset so the next tick starts again from the first
     * item. The running loop is not restarted, so the new first item can appear up to
     * textStillTime later.
     */
    public void setTextList(List<? extends TextProvider> list) {
        textList.clear();
        textList.addAll(list);
        currentIndex = -1;
    }

    @Override
    public View makeView() {
        // Called by ViewSwitcher when setFactory runs, so padding, color and size are read at that
        // moment. Changing those fields later does not restyle views that already exist.
        final TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setClickable(false);
        return textView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any leftover ticks first, so a detach and reattach cannot leave two loops
        // running.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping is posted as a message rather than done directly. The handler clears the queue
        // when it processes message 1.
        handler.sendEmptyMessage(1);
    }

    public void setTextStillTime(long textStillTime) {
        AutoVerticalTextview.textStillTime = textStillTime;
    }

    public void setAnimTime(long animDuration) {
        setFactory(this);

        // These are absolute pixel offsets. New text enters from 80 px below, and old text leaves
        // 80 px upward over the same duration.
        TranslateAnimation in = new TranslateAnimation(0, 0, 80, 0);
        in.setDuration(animDuration);
        in.setInterpolator(new LinearInterpolator());

        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -80);
        out.setDuration(animDuration);
        out.setInterpolator(new LinearInterpolator());

        setInAnimation(in);
        setOutAnimation(out);
    }

    public static class MessageHandler extends Handler {
        /**
         * Held weakly, so delayed messages in the queue do not keep a detached view from being
         * collected.
         */
        public WeakReference<AutoVerticalTextview> textViewRef;

        public MessageHandler(AutoVerticalTextview textView) {
            textViewRef = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    AutoVerticalTextview textView = textViewRef.get();
                    if (textView != null) {
                        if (textView.textList.size() > 0) {
                            // Example with three items: currentIndex moves -1→0, 1, 2, 3, and 3 %
                            // 3 shows item 0 again.
                            textView.setText(textView.textList.get(++textView.currentIndex % textView.textList.size()).getText());
                            if (textView.itemSelectListener != null) {
                                int index = textView.currentIndex % textView.textList.size();
                                // 同步当前选中项到新闻实体，越界时回到第一项
                                NewsEntity entity = ((AutoTextItemListener) textView.itemSelectListener).holder.news;
                                if (entity != null) {
                                    // Falls back to position 0 when newsList is empty or shorter
                                    // than textList. For example, with five texts and three news
                                    // items, index 4 sets currentIndex to 0.
                                    if (index >= 0 && !AppUtils.isEmpty(entity.newsList) && index < entity.newsList.size()) {
                                        entity.currentIndex = index;
                                    } else {
                                        entity.currentIndex = 0;
                                    }
                                }
                            }
                        }
                    }
                    // Reschedules even when the list is empty or the view is gone. Items set later
                    // are therefore picked up on a following tick without restarting the loop.
                    sendEmptyMessageDelayed(0, textStillTime);
                    break;
                case 1:
                    // Removes the pending message 0, which ends the cycle until the view is
                    // attached again.
                    removeCallbacksAndMessages(null);
                    break;
            }
        }
    }

    public interface OnItemClickListener {
    }

    public interface ItemSelectListener {
    }
}
