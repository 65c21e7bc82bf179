/*
 * Runs a bullet-comment overlay in which queued messages appear as bubbles that slide from the
 * right edge to the left, each in its own vertical lane. Once posted, sendBarrageRunnable keeps
 * calling dispatchNextBarrage, which reserves a free top margin in topMargins, takes the head of
 * barrageList, reuses or inflates a bubble, styles it and starts its animation. Nothing is shown
 * until the first global layout sets viewHeight. TopMarginReleaser frees a lane as its bubble
 * leaves, bubbles are pooled in cacheViews, and release(), which also runs on detach, stops the
 * loop and cancels every tracked animation.
 */
package com.miroria.wearkid.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageLoader;
import app.user.model.barrage.BarrageResponse.BarrageMessage;
import app.log.Logger2;
import app.util2.DeviceModelProvider;
import app.analytics.PageEvent;
import app.core.business.view.anim.BarrageInterpolator;
import app.barrage.widget.BarrageAnimatorEndListener;
import app.barrage.widget.BarrageClickListener;
import app.barrage.widget.BarrageRemoveListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 弹幕视图
 */
public class BarrageView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "BarrageView";

    /**
     * Bubble height in pixels, used to keep a lane's bubble inside the view, and the minimum
     * vertical gap between any two occupied lanes.
     */
    public static final int barrageHeight = AppUtils.getDimenByValue(45.0F);
    public static final int topMarginSpacing = AppUtils.getDimenByValue(30.0F);

    public static final Random random = new Random();

    // 部分机型强制用平移动画
    public static final boolean useTranslateAnimation = "NIK-AL00".equals(DeviceModelProvider.getDeviceModel())
            || "WA11".equalsIgnoreCase(DeviceModelProvider.getDeviceModel())
            || "A2S".equalsIgnoreCase(DeviceModelProvider.getDeviceModel());

    public final LayoutInflater inflater;
    public long userId; // 用于标记区分自己的弹幕
    public Typeface typeface;

    public final BarrageInterpolator interpolator = new BarrageInterpolator();
    public OnItemClickListener onItemClickListener;

    /**
     * Pending messages. Dispatch takes them from the head, and the send loop stops when the list
     * is empty.
     */
    public final List<BarrageMessage> barrageList = new CopyOnWriteArrayList<>();
    /**
     * Every started animator and animation is kept here so release() can cancel it.
     */
    public final List<ObjectAnimator> animators = new CopyOnWriteArrayList<>();
    public final List<Animation> animations = new CopyOnWriteArrayList<>();
    /**
     * Top margins of the lanes currently occupied by moving bubbles.
     */
    public final List<Integer> topMargins = new CopyOnWriteArrayList<>();
    /**
     * Pool of inflated bubbles, where an entry can be reused while its BubbleTag.inUse is false.
     * The pool only grows until release() clears it.
     */
    public final List<View> cacheViews = new ArrayList<>();

    /**
     * Zero until onGlobalLayout runs; while it is zero, dispatch shows nothing.
     */
    public int viewHeight;

    /**
     * Starts at -1 so the first failed attempt counted by resetTopMarginsIfNeeded brings it to 0.
     */
    public int invalidTopMarginCount = -1; // 记录无法获取到 top margin 的次数

    public BarrageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * A null or empty list is ignored and the current queue stays as it is; a non-empty list
     * replaces the queue.
     */
    public void setBarrageList(List<BarrageMessage> messages) {
        if (!AppUtils.isNullOrEmpty(messages)) {
            barrageList.clear();
            barrageList.addAll(messages);
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Stops the send loop, cancels all animations and drops the pool and every child. Each
     * ObjectAnimator also loses its listeners before the list is cleared.
     */
    public void release() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        removeCallbacks(sendBarrageRunnable);

        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
            }
            animators.clear();
        }

        if (!animations.isEmpty()) {
            for (Animation animation : animations) {
                animation.cancel();
            }
            animations.clear();
        }

        if (!cacheViews.isEmpty()) {
            cacheViews.clear();
        }

        removeAllViews();
    }

    public final Runnable sendBarrageRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppUtils.isNullOrEmpty(barrageList)) {
                Logger2.info(TAG, "barrage list is empty, stop send barrage");
                // The runnable is not posted again, so the loop ends here; a caller must post it
                // again after refilling the queue.
                removeCallbacks(this);
                return;
            }

            int dispatchState = dispatchNextBarrage(BarrageView.this);

            long duration;
            // Backs off to 800 ms when the view is full (2) or no lane was free (3). Otherwise the
            // next try comes 300 ms later, which includes the case where viewHeight is still 0.
            if (dispatchState == 3 || dispatchState == 2) {
                //  画面已经全都是弹幕，或者没有可用的位置，延迟时间拉长
                duration = 500 * 8 / 5;
            } else {
                duration = 500 * 3 / 5;
            }
            postDelayed(this, duration);
        }
    };

    /**
     * 分发下一个弹幕任务
     *
     * @return 1 已分发或高度未初始化，2 画面弹幕已满，3 没有获取到可用的位置
     */
    public static int dispatchNextBarrage(BarrageView barrageView) {
        // view高度 未初始化
        if (barrageView.viewHeight == 0) {
            // The height is not known yet, and returning 1 makes the loop keep its short delay and
            // try again.
            return 1;
        }

        // 画面已经全都是弹幕，就不发射了
        if (barrageView.getChildCount() >= 4) {
            // Caps the screen at four bubbles, counted as children of this layout.
            return 2;
        }

        // Stays null when no lane is found, and that is what produces result 3 below.
        View barrageBubble = null;

        // 获取一个空闲高度
        int topMargin = barrageView.getBarrageTopMargin();

        // 能分配到位置的走这个逻辑。
        if (topMargin != -1) {
            // The message is taken only after a lane was reserved, so a failed lane search leaves
            // the queue unchanged.
            BarrageMessage barrage = barrageView.barrageList.remove(0); //获取第一条弹幕任务, 移除后弹幕send队列大小减一

            barrageBubble = barrageView.getCacheBarrageBubbleView();
            if (barrageBubble == null) {
                Logger2.info(TAG, "get cache barrage bubble view is null, create and add to cache");

                // Inflated without a parent, so the layout root's own params are not applied;
                // wrap-content params aligned to the top are set here instead.
                barrageBubble = barrageView.inflater.inflate(R.layout.barrage_bubble_layout, null);
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                barrageBubble.setLayoutParams(layoutParams);

                // The tag caches the bubble's child views and its use state, so reusing the bubble
                // needs no further findViewById calls.
                BubbleTag tag = new BubbleTag();
                tag.contentView = barrageBubble.findViewById(R.id.tv_barrage_content);
                tag.avatarFrameView = barrageBubble.findViewById(R.id.iv_avatar_frame);
                tag.avatarView = barrageBubble.findViewById(R.id.iv_user_avatar);
                barrageBubble.setTag(tag);

                barrageView.cacheViews.add(barrageBubble);
            }

            // 上面的cache的 view 可能是上次用过的，因此需要重置部分状态。
            BubbleTag tag = (BubbleTag) barrageBubble.getTag();
            // Marks the bubble busy so getCacheBarrageBubbleView skips it until the flag is
            // cleared again.
            tag.inUse = true; // 标记在使用

            LayoutParams layoutParams = (LayoutParams) barrageBubble.getLayoutParams();
            layoutParams.topMargin = topMargin; // 随机的顶部间距，占位关系
            barrageBubble.setLayoutParams(layoutParams);

            /*
             * 设置弹幕样式
             * 运营弹幕
             * 自己的弹幕
             * 其他人的弹幕
             */
            if (barrage.isOperateBarrage()) { // 运营

                GradientDrawable drawable = (GradientDrawable) tag.contentView.getBackground();

                // Default gradient from orange to transparent. Server colors replace it only when
                // both are present and both parse, because colors is reassigned only after the
                // second parse succeeds.
                int startColor = Color.parseColor("#FFFF9249"); // 背景橙色的渐变色
                int endColor = Color.parseColor("#00000000");
                int[] colors = {startColor, endColor};
                if (!TextUtils.isEmpty(barrage.getBubbleColorMain()) && !TextUtils.isEmpty(barrage.getBubbleColorSecond())) {
                    try {
                        startColor = Color.parseColor(barrage.getBubbleColorMain());
                        endColor = Color.parseColor(barrage.getBubbleColorSecond());
                        colors = new int[]{startColor, endColor};
                    } catch (Exception e) {
                        Logger2.error(TAG, "parseColor error", e.getMessage());
                    }
                }

                if (drawable != null) {
                    // mutate() gives this bubble its own drawable state, so changing the gradient
                    // does not alter other views built from the same resource.
                    drawable = (GradientDrawable) drawable.mutate();
                    drawable.setColors(colors);
                }

                tag.contentView.setBackground(drawable);

            } else {
                // A userId of 0 is never treated as the current user, so a message is marked as
                // mine only when a real id was set and matches.
                if (barrageView.userId == barrage.getUserId() && barrageView.userId != 0) { // 自己发的
                    tag.contentView.setBackground(ContextCompat.getDrawable(barrageView.getContext(), R.drawable.shape_barrage_mine_bg));
                } else { // 别人发的
                    tag.contentView.setBackground(ContextCompat.getDrawable(barrageView.getContext(), R.drawable.shape_barrage_bg));
                }
            }

            // 文字色，默认白色
            int color = Color.WHITE;
            // Only operator messages may override the white text color; a bad color string is
            // logged and white is kept.
            if (barrage.isOperateBarrage() && !TextUtils.isEmpty(barrage.getFontColor())) {
                try {
                    color = Color.parseColor(barrage.getFontColor());
                } catch (Exception e) {
                    Logger2.error(TAG, "parse FontColor error", e.getMessage());
                }
            }
            tag.contentView.setTextColor(color);
            if (barrageView.typeface != null) {
                tag.contentView.setTypeface(barrageView.typeface);
            }

            tag.contentView.setText(barrage.getContent());

            // 头像框
            if (barrage.getExtra() != null) {
                ImageLoader.getInstance().loadImage(barrageView.getContext(),
                        barrage.getExtra().getAvatarFrameUrl(), -1, tag.avatarFrameView);
            }

            // 用户头像
            if (barrage.getExtra() != null && !TextUtils.isEmpty(barrage.getExtra().getHeadImgUrl())) {
                ImageLoader.getInstance().loadImage(barrageView.getContext(),
                        barrage.getExtra().getHeadImgUrl(), ImageLoader.defaultAvatar(1), tag.avatarView);
            } else {
                // Cleared on the no-avatar path so a reused bubble does not keep the previous
                // sender's picture.
                tag.avatarView.setImageDrawable(null);
            }

            // 运营弹幕需要曝光统计
            if (barrage.isOperateBarrage()) {
                // reportBarrageExposure reads these fields, and resetting them on reused bubbles
                // keeps a stale operator message from being reported.
                tag.isOperate = true;
                tag.barrage = barrage;
            } else {
                tag.isOperate = false;
                tag.barrage = null;
            }

            barrageBubble.setOnClickListener(new BarrageClickListener(barrageView, barrage));
        }

        // 没有获取到可用的位置
        if (barrageBubble == null) {
            return 3;
        }

        barrageView.addView(barrageBubble);

        if (useTranslateAnimation) { // 适配部分机型, 用 TranslateAnimation 代替 ObjectAnimator
            // Slides from getRight() to -getRight() relative to the bubble's laid-out spot; no
            // TopMarginReleaser is attached on this path.
            TranslateAnimation translateAnimation = new TranslateAnimation(barrageView.getRight(), -barrageView.getRight(), 0, 0);
            translateAnimation.setDuration(barrageView.getDuration()); // 动画正向播放的时长
            translateAnimation.setInterpolator(barrageView.interpolator);
            translateAnimation.setFillAfter(true); // 保持结束状态
            translateAnimation.setAnimationListener(new BarrageRemoveListener(barrageView, barrageBubble));
            barrageView.animations.add(translateAnimation);
            barrageBubble.startAnimation(translateAnimation);
            barrageView.reportBarrageExposure(barrageBubble);
        } else {
            // Performs the same slide through translationX, over a random 5 to 6 seconds taken
            // from getDuration().
            ObjectAnimator animator = ObjectAnimator.ofFloat(barrageBubble, "translationX", barrageView.getRight(), -barrageView.getRight());
            animator.setDuration(barrageView.getDuration());
            animator.setInterpolator(barrageView.interpolator);
            // With minX = -getRight() and maxX = 0, the lane is freed on the first frame whose
            // translationX is negative. For a right edge of 1080 px, any value in [-1080, 0)
            // triggers it.
            TopMarginReleaser releaser = barrageView.new TopMarginReleaser(barrageBubble, -barrageView.getRight(), 0);
            animator.addUpdateListener(releaser);
            animator.addListener(new BarrageAnimatorEndListener(barrageView, animator, releaser, barrageBubble));
            barrageView.animators.add(animator);
            animator.start();
            barrageView.reportBarrageExposure(barrageBubble);
        }

        return 1;
    }

    /**
     * 获取弹幕top margin ，没有获取到返回-1
     */
    private int getBarrageTopMargin() {
        // Each loop pass counts one attempt. The loop ends on a margin not already in topMargins,
        // or when the 150-attempt limit clears all lanes; in that case the last candidate is used,
        // or 0 if none was drawn.
        int topMargin = 0;
        // 随机选取未被占用的弹幕topmargin
        while (!resetTopMarginsIfNeeded()) {
            double randomInt = Math.random() * 4;
            // Math.random() returns a double, so the candidate can be any value from 0 up to just
            // under viewHeight, not one of four fixed slots. viewHeight / 4 is integer division.
            topMargin = (int) (randomInt * (viewHeight / 4));
            topMargin = topMargin < 0 ? 0 : topMargin;
            // Example: with viewHeight 400, candidate 390 and barrageHeight 45, the bubble
            // overflows by 35, so the margin becomes 355 and the bubble ends at the bottom edge.
            if (topMargin + barrageHeight > viewHeight) { // 超过高度，放到合适的位置, 去掉超出部分
                int noPaddingLength = topMargin + barrageHeight - viewHeight;
                topMargin -= noPaddingLength;
            }
            if (!topMargins.contains(topMargin)) {
                break;
            }
        }

        // 检查新增弹幕的topMargin是否重叠
        boolean overlap = false;
        // Exact duplicates were ruled out above, but a lane closer than topMarginSpacing to any
        // occupied one is rejected too. Example with spacing 30: an occupied 100 and a candidate
        // 120 give the range 70 to 150, which contains 100.
        int maxMargin = topMargin + topMarginSpacing;
        int minMargin = topMargin - topMarginSpacing;
        for (int margin : topMargins) {
            if (margin >= minMargin && margin <= maxMargin) {
                overlap = true;
                break;
            }
        }
        if (overlap) { // 有重叠
            // A rejected candidate also counts as an attempt. The count carries over between
            // calls, so repeated failures eventually clear every lane.
            resetTopMarginsIfNeeded();
            return -1;
        }

        // A success resets the attempt counter.
        invalidTopMarginCount = -1;

        // The lane stays reserved until TopMarginReleaser removes it.
        topMargins.add(topMargin);

        return topMargin;
    }

    private static final int MARGIN_INVALID_ROLL_COUNT = 150;

    /**
     * Counts one failed attempt. At 150 it clears all reserved lanes, resets the counter and
     * returns true; otherwise it returns false.
     */
    public final boolean resetTopMarginsIfNeeded() {
        ++invalidTopMarginCount;
        // 超过一定次数，直接清空重置
        if (invalidTopMarginCount >= MARGIN_INVALID_ROLL_COUNT) {
            Logger2.error(TAG, "getTopMarginInvalidCount >=", MARGIN_INVALID_ROLL_COUNT, ", clear top margins");
            topMargins.clear();
            invalidTopMarginCount = -1;
            return true;
        }

        return false;
    }

    /**
     * 从缓存中获取一个未在使用的弹幕气泡，没有则返回 null
     */
    private View getCacheBarrageBubbleView() {
        // Returns the first pooled bubble that is not in use, or null when all are busy.
        int size = cacheViews.size();
        for (int i = 0; i < size; i++) {
            View view = cacheViews.get(i);
            if (!((BubbleTag) view.getTag()).inUse) {
                return view;
            }
        }
        return null;
    }

    /**
     * 5000 plus nextInt(1000), which gives 5000 to 5999 ms.
     */
    private long getDuration() {
        // 随机 5~6 秒
        return 5000 + random.nextInt(1000);
    }

    /**
     * 获取到布局高度后移除监听
     */
    @Override
    public void onGlobalLayout() {
        // Runs only once because the listener removes itself, so later size changes do not update
        // viewHeight.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        viewHeight = getBottom() - getTop();
    }

    /**
     * 设置弹幕item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
    }

    /**
     * 弹幕移动到左侧区间内时，提前释放其占用的 topMargin
     */
    public final class TopMarginReleaser implements ValueAnimator.AnimatorUpdateListener {

        public final View targetView;
        public final float minX;
        public final float maxX;

        /**
         * Set after the first release, so the lane is removed only once even though updates keep
         * arriving.
         */
        public boolean removed;

        public TopMarginReleaser(View targetView, float minX, float maxX) {
            this.targetView = targetView;
            this.minX = minX;
            this.maxX = maxX;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float x = (float) animation.getAnimatedValue();
            if (!removed && x < 0 && x >= minX && x <= maxX) {
                LayoutParams layoutParams = (LayoutParams) targetView.getLayoutParams();
                if (layoutParams != null) { // 释放占用的 topMargin
                    // Boxed on purpose: List.remove(Integer) removes the matching value, whereas
                    // remove(int) would remove by index.
                    Integer i = layoutParams.topMargin;
                    topMargins.remove(i);
                }
                removed = true;
            }
        }

    }

    /**
     * Sends an exposure event only for bubbles tagged as operator messages, carrying the message
     * content and its event value.
     */
    public final void reportBarrageExposure(View barrageBubble) {
        Object t = barrageBubble.getTag();
        if (t != null && ((BubbleTag) t).barrage != null && ((BubbleTag) t).isOperate) {
            PageEvent.Builder builder = AppUtils.newRequestType64(56769);
            builder.putExtra("barrageName", ((BubbleTag) t).barrage.getContent());
            builder.putExtra("resourceid", ((BubbleTag) t).barrage.getEventValue());
            builder.build().send();
        }
    }

    /**
     * Holder stored as each bubble's view tag: its child views, the operator message used for
     * reporting, and the pool's in-use flag.
     */
    public static final class BubbleTag {

        public TextView contentView;

        public ImageView avatarFrameView;
        public ImageView avatarView;
        public BarrageMessage barrage;
        public boolean isOperate;
        public boolean inUse;

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the send loop and empties the pool, so a reattached view needs its
        // runnable posted again.
        release();
    }

}
