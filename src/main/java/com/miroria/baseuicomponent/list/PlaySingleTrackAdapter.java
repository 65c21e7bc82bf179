/*
 * Provides a BaseQuickAdapter base for PlaybackRecord rows that shows a Lottie playing indicator
 * for records flagged as playing. setPlayingPosition clears the first playing flag, flags the
 * requested item and rebinds every row, and convert then shows the indicator and starts or cancels
 * its animation. The attach and detach callbacks restart or reset the animation for playing rows
 * as they scroll into or out of view, and convertItem binds the rest of each row.
 */
package com.miroria.baseuicomponent.list;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.home.model.PlaybackRecord;

public abstract class PlaySingleTrackAdapter<T extends PlaybackRecord, K extends BaseViewHolder>
    extends BaseQuickAdapter<T, K> {


  public final int animViewId;


  public PlaySingleTrackAdapter(int layoutResId, int animViewId) {
    super(layoutResId);

    this.animViewId = animViewId;
  }


  /**
   * Returns the data index of the first match, not counting headers, or -1 when nothing matches or
   * the list is empty.
   */
  public final int findPositionByTrackId(long trackId) {
    int position = -1;
    for (int i = 0, size = getItemCount(); i < size; i++) {
      T item = getItem(i);
      if ((item != null) && item.getTrackId() == trackId) {
        position = i;
        break;
      }
    }
    return position;
  }


  public final void setPlayingPosition(int position, boolean playing) {

    // Only the first playing item is cleared. For example, with item 1 playing, a call with 3 and
    // true clears 1 and flags 3; a negative position only clears.
    int playingPosition = -1;
    for (int i = 0, size = getItemCount(); i < size; i++) {
      T item = getItem(i);
      if ((item != null) && (item.isPlaying())) {
        playingPosition = i;
        break;
      }
    }

    if (playingPosition != -1) {
      T item = getItem(playingPosition);
      if (item != null) {
        item.setPlaying(false);
      }
    }

    if (position >= 0) {
      T item = getItem(position);
      if (item != null) {
        item.setPlaying(playing);
      }
    }

    // A full rebind lets convert update the old row and the new row in one pass.
    notifyDataSetChanged();
  }

  @Override public void convert(K baseViewHolder, T record) {

    baseViewHolder.setVisible(animViewId, record.isPlaying());

    LottieAnimationView animView = baseViewHolder.getView(animViewId);
    // Checking isAnimating keeps a rebind from restarting an animation that is already running.
    if ((animView != null) && (record.isPlaying()) && (!animView.isAnimating())) {
      animView.playAnimation();
    } else if ((animView != null) && (!record.isPlaying()) && (animView.isAnimating())) {
      animView.cancelAnimation();
    }

    // 在子类中必须override一个实际的convertItem()方法。
    convertItem(baseViewHolder, record);
  }


  /**
   * Subclasses bind the rest of the row here; convert has already set the indicator.
   */
  public abstract void convertItem(K holder, T item);


  @Override
  public void onViewAttachedToWindow(K holder) {
    super.onViewAttachedToWindow(holder);

    playAnimation(holder);
  }

  private void playAnimation(K holder) {

    // getAdapterPosition() may be -1 and includes headers, which are subtracted. getItem returns
    // null when the index is out of range, so the null check covers that case.
    T record = getItem(holder.getAdapterPosition() - getHeaderLayoutCount());
    if (record == null) return;

    if (record.isPlaying()) {
      LottieAnimationView animView = holder.getView(animViewId);
      if ((animView != null) && (!animView.isAnimating())) {
        animView.playAnimation();
      }
    }
  }

  @Override
  public void onViewDetachedFromWindow(K holder) {
    super.onViewDetachedFromWindow(holder);

    stopAnimation(holder);
  }

  private void stopAnimation(K holder) {

    // Uses the same header adjustment as playAnimation; setting the frame back to 0 makes a
    // reattached row start the indicator from its first frame.
    T record = getItem(holder.getAdapterPosition() - getHeaderLayoutCount());
    if (record == null) return;

    if (record.isPlaying()) {
      LottieAnimationView animView = holder.getView(animViewId);
      if ((animView != null) && (animView.isAnimating())) {
        animView.cancelAnimation();
        animView.setFrame(0);
      }
    }
  }
}
