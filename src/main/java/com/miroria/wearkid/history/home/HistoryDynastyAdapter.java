/*
 * Binds dynasty items into list rows: each row gets a selected or normal background, a cover, a
 * name, an optional medal, a progress bar only while partly done, a route piece chosen by position
 * parity, and a marker on the selected item. The selected row's content view swings while it is
 * attached and stops when it is detached. Swing animators are made lazily per view and cached in a
 * map that the activity stops and clears on destroy.
 */
package com.miroria.wearkid.history.home;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.NewTagAdapter;
import com.miroria.wearkid.history.home.widget.HistoryDynastyProgressBar;

import app.home.model.NewsNotice;
import study.medal.MedalChapterItem;
import app.image.ImageLoader;
import com.miroria.wearkid.pro.R;
import app.databinding2.ViewIds;
import app.module.main.widget.anim.swing.SwingAnimator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HistoryDynastyAdapter extends NewTagAdapter {

    /**
     * Keyed by the row's content view, so a recycled view reuses its cached animator.
     */
    public final Map<View, SwingAnimator> animators;

    public HistoryDynastyAdapter() {
        super(R.layout.history_dynasty_list_item, ViewIds.item_dynasty_new);
        animators = new ConcurrentHashMap<>();
    }

    @Override
    public void convertItem(BaseViewHolder holder, NewsNotice item1) {
        MedalChapterItem item = (MedalChapterItem) item1;
        // 布局
        holder.setBackgroundRes(ViewIds.item_dynasty_bg , item.isSelected() ? R.drawable.shape_dynasty_selected_bg :
                R.drawable.shape_dynasty_normal_bg);
        // 封面
        ImageLoader.getInstance().loadPlaceholderImage(mContext, item.getImgUrl(), holder.getView(ViewIds.item_dynasty_cover));
        // 名称
        holder.setText(ViewIds.item_dynasty_name, item.getName());
        // 勋章
        boolean hasMedal = !TextUtils.isEmpty(item.getMedalImgUrl());
        // setVisible keeps the medal's layout space when it is hidden; the image loads only when
        // the URL is non-empty.
        holder.setVisible(ViewIds.item_dynasty_medal, hasMedal);
        if (hasMedal) {
            ImageLoader.getInstance().loadImage(mContext, item.getMedalImgUrl(), -1, holder.getView(ViewIds.item_dynasty_medal));
        }
        // 进度条
        HistoryDynastyProgressBar progressBar = holder.getView(ViewIds.item_dynasty_progress);
        // Hidden but still taking space when every chapter is done or none has started; otherwise,
        // for example, 3 done of 8 gives max 8 and progress 3.
        if (item.isAllComplete() || item.isNotStarted()) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(item.getTotalChapterCount());
            progressBar.setProgress(item.getCompleteChapterCount());
        }
        // 路线
        int position = holder.getAdapterPosition();
        // mData.size() - 1 is the last index, so the last row passes false for both route pieces.
        boolean isLast = position == mData.size() - 1;
        // Even positions pass true for route1 and odd positions pass true for route2; with 5
        // items, positions 0 and 2 choose route1, 1 and 3 choose route2, and 4 is last.
        holder.setGone(ViewIds.item_dynasty_route1, position % 2 == 0 && !isLast);
        holder.setGone(ViewIds.item_dynasty_route2, position % 2 != 0 && !isLast);
        // 小丫头
        holder.setVisible(ViewIds.item_dynasty_xiaoya, item.isSelected());
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The item is looked up by the holder's current position, and the null check skips the
        // stop when no item is found.
        MedalChapterItem item = (MedalChapterItem) getItem(holder.getAdapterPosition());
        // 暂停动画
        if (item != null && item.isSelected()) {
            // This may build an animator only to stop it, since the map is keyed by the content
            // view.
            SwingAnimator animator =
                    getOrCreateAnimator(holder.getView(ViewIds.item_dynasty_content));
            animator.stop();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MedalChapterItem item = (MedalChapterItem) getItem(holder.getAdapterPosition());
        // 展示动画
        if (item != null && item.isSelected()) {
            SwingAnimator animator = getOrCreateAnimator(holder.getView(ViewIds.item_dynasty_content));
            // Only the selected row swings; unselected rows never get an animator from these
            // callbacks.
            animator.start();
        }
    }

    @Override
    public void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // 清理 imageView
        ImageLoader.getInstance().clear(((BaseViewHolder) holder).getView(ViewIds.item_dynasty_cover));
    }

    /**
     * Returns the cached animator for this exact view, or builds one on first use and caches it.
     */
    public final SwingAnimator getOrCreateAnimator(View view) {
        SwingAnimator animator = animators.get(view);
        if (animator == null) {
            SwingAnimator.Builder builder = new SwingAnimator.Builder(view);
            builder.autoStart = false;
            // Seven keyframes move from 0 to -10, back to 0, to 10, back to 0, to -10 and back to
            // 0 over 2200 ms; autoStart is off so that only the attach and detach callbacks start
            // and stop it.
            builder.values = new float[]{0, -10, 0, 10 , 0, -10, 0};
            builder.duration = 2200L;
            animator = new SwingAnimator(builder, null);
            animators.put(view, animator);
        }
        return animator;
    }
}
