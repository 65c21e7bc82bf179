/*
 * Paints a horizontal band of three colored stripe layers between bandStart and bandEnd, a
 * decorative bitmap at two horizontal offsets, and, once drawMode is above 1, a pair of corner
 * bitmaps, one of them rotated 180 degrees. On its first global layout it either plays a 1.5
 * second intro or jumps straight to the end state. The intro is four integer animators run
 * together, whose values go to updater objects holding this view. It jumps to the end state
 * instead if startAnimation or resetAnimation already ran. After layout those two calls only snap
 * to the end state and redraw, never replaying the intro, and detaching cancels every animator and
 * drops its listeners.
 */
package com.miroria.wearkid.history.home.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import app.text.AppUtils;
import com.miroria.wearkid.pro.R;
import history.dynasty.animation.DynastyAnimationStep;
import history.dynasty.host.DynastyPageHost;
import history.dynasty.listener.BackgroundEndUpdater;
import history.dynasty.listener.BackgroundOffsetUpdater;
import history.dynasty.listener.BackgroundRadiusUpdater;
import history.dynasty.listener.BackgroundStartUpdater;
import history.dynasty.listener.DynastyAlphaStartListener;

public class HistoryDynastyBackgroundView extends View implements ViewTreeObserver.OnGlobalLayoutListener,
        DynastyAnimationStep {

    public static final int stripeWidth = AppUtils.getDimenByValue(3.0F);
    public static final int innerStripeHeight = AppUtils.getDimenByValue(4.0F);
    public static final int topOffset = AppUtils.getDimenByValue(3.0F);
    public static final int bottomOffset = AppUtils.getDimenByValue(1.0F);
    public static final int decorInset = AppUtils.getDimenByValue(2.0F);

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tertiaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Matrix leftMatrix = new Matrix();
    public final Matrix rightMatrix = new Matrix();
    public ValueAnimator leftSweepAnimator;
    public ValueAnimator rightSweepAnimator;
    public ValueAnimator leftBandAnimator;
    public ValueAnimator rightBandAnimator;
    public DynastyPageHost endListener;
    public AnimatorSet animatorSet;
    /**
     * Set when a start or reset comes before the first layout, so that layout skips the intro and
     * goes straight to the end state.
     */
    public boolean startPending;
    public boolean laidOut;
    /**
     * 1 draws both decorative bitmaps, 2 only the left, 4 only the right, and any other value
     * neither; values above 1 also add the corner bitmaps.
     */
    public int drawMode = 1;

    public Bitmap decorateBitmap;
    public int decorateWidth;
    public int decorateHeight;
    public int bandStart;
    public int bandEnd;
    public int leftBitmapOffset;
    public int rightBitmapOffset;

    public Bitmap cornerBitmap;
    public int cornerWidth;

    public int decorLeft;
    public int decorRight;
    public final Matrix cornerMatrix = new Matrix();
    public final Matrix flippedCornerMatrix = new Matrix();

    public HistoryDynastyBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        final Resources resources = getResources();
        decorateBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_history_background_decorate);
        decorateWidth = decorateBitmap.getWidth();
        decorateHeight = decorateBitmap.getHeight();
        cornerBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_history_background_decorate2);
        cornerWidth = cornerBitmap.getWidth();

        primaryPaint.setColor(Color.parseColor("#E3A05A"));
        secondaryPaint.setColor(Color.parseColor("#FFDA8A"));
        tertiaryPaint.setColor(Color.parseColor("#FFF3DB"));
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so later layout passes never rebuild or restart the animators.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // With width 400 and cornerWidth 30, decorLeft is 230, the left edge of the top corner
        // bitmap (x 230 to 260), and decorRight is 130, the right edge of the flipped bottom one.
        decorLeft = getWidth() / 2 + cornerWidth;
        decorRight = getWidth() / 4 + cornerWidth;
        laidOut = true;
        if (startPending) {
            resetBackground();
            return;
        }
        // For width 400 and decorateWidth 40 the ranges are: left sweep 180 to 0, right sweep 220
        // to 360, left band 200 to 20 and right band 240 to 380, so each pair starts near the
        // middle and moves outward.
        leftSweepAnimator = ValueAnimator.ofInt(getWidth() / 2 - decorateWidth / 2, 0);
        leftSweepAnimator.addUpdateListener(new BackgroundOffsetUpdater(this));
        rightSweepAnimator = ValueAnimator.ofInt(getWidth() / 2 + decorateWidth / 2, getWidth() - decorateWidth);
        rightSweepAnimator.addUpdateListener(new BackgroundStartUpdater(this));
        leftBandAnimator = ValueAnimator.ofInt(getWidth() / 2, decorateWidth / 2);
        leftBandAnimator.addUpdateListener(new BackgroundEndUpdater(this));
        rightBandAnimator = ValueAnimator.ofInt(getWidth() / 2 + decorateWidth, getWidth() - decorateWidth / 2);
        rightBandAnimator.addUpdateListener(new BackgroundRadiusUpdater(this));
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new DynastyAlphaStartListener(this));
        // A duration set on the AnimatorSet applies to all four child animators, which
        // playTogether starts at the same moment.
        animatorSet.setDuration(1500);
        animatorSet.playTogether(leftBandAnimator, rightBandAnimator, leftSweepAnimator, rightSweepAnimator);
        animatorSet.start();
    }

    public void setOnBackgroundAnimPlayEndListener(DynastyPageHost listener) {
        endListener = listener;
    }

    /**
     * The set is cancelled, and so is each child animator, which also loses its update listeners,
     * so no updater can reach this view once this returns.
     */
    public final void cancelAnimators() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        if (leftBandAnimator != null) {
            leftBandAnimator.cancel();
            leftBandAnimator.removeAllUpdateListeners();
        }
        if (rightBandAnimator != null) {
            rightBandAnimator.cancel();
            rightBandAnimator.removeAllUpdateListeners();
        }
        if (leftSweepAnimator != null) {
            leftSweepAnimator.cancel();
            leftSweepAnimator.removeAllUpdateListeners();
        }
        if (rightSweepAnimator != null) {
            rightSweepAnimator.cancel();
            rightSweepAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public void startAnimation() {
        // Cancelling first stops an intro still in progress before the end state is written over
        // it.
        cancelAnimators();
        if (laidOut) {
            resetBackground();
        } else {
            startPending = true;
        }
    }

    public final void resetBackground() {
        // End state: the band runs from half the bitmap width to the right edge, and the right
        // bitmap is moved to x = width, just past the right edge, while drawMode 2 leaves it
        // undrawn anyway.
        leftBitmapOffset = 0;
        rightBitmapOffset = getWidth();
        bandStart = decorateWidth / 2;
        bandEnd = getWidth();
        drawMode = 2;
        invalidate();
    }

    public final boolean isPastRightEdge(int center, int firstSlide, int left) {
        // The second test holds once center reaches the view width plus one corner bitmap width,
        // for example 430 for width 400 and cornerWidth 30.
        return AppUtils.isInMiddleRange(firstSlide, left) && center >= getWidth() + cornerWidth;
    }

    @Override
    public boolean isRunning() {
        return animatorSet != null && animatorSet.isStarted();
    }

    @Override
    public boolean isFinished() {
        // When the first layout found startPending set, or has not yet happened, animatorSet stays
        // null and this returns false.
        return animatorSet != null && !animatorSet.isRunning();
    }

    @Override
    public void resetAnimation() {
        if (laidOut) {
            resetBackground();
        } else {
            startPending = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the layout listener here covers a view detached before its first layout ever
        // ran.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        cancelAnimators();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The five rectangles below all span x from bandStart to bandEnd; with height 100,
        // topOffset 6, stripeWidth 6, innerStripeHeight 8 and bottomOffset 2 they cover y 6 to 12,
        // 92 to 98, 12 to 20, 84 to 92, and the pale band 20 to 84.
        super.onDraw(canvas);
        // top stripe line
        canvas.drawRect(bandStart, topOffset, bandEnd,
                topOffset + stripeWidth,
                primaryPaint);
        // bottom stripe line
        canvas.drawRect(bandStart, getHeight() - bottomOffset - stripeWidth, bandEnd,
                getHeight() - bottomOffset,
                primaryPaint);
        // inner top stripe line
        canvas.drawRect(bandStart, topOffset + stripeWidth, bandEnd,
                topOffset + stripeWidth + innerStripeHeight,
                secondaryPaint);
        // inner bottom stripe line
        canvas.drawRect(bandStart, getHeight() - bottomOffset - stripeWidth - innerStripeHeight,
                bandEnd,
                getHeight() - bottomOffset - stripeWidth,
                secondaryPaint);

        // inner band
        canvas.drawRect(bandStart, topOffset + stripeWidth + innerStripeHeight,
                bandEnd, getHeight() - bottomOffset - stripeWidth - innerStripeHeight,
                tertiaryPaint);

        // Both matrices are rebuilt on every draw from the current offsets, so changed offsets
        // take effect on the next redraw.
        leftMatrix.reset();
        rightMatrix.reset();
        // The condition holds whenever the heights differ, so the ratio is always view height over
        // bitmap height; height 100 and bitmap height 80 give 1.25, which stretches the bitmap
        // vertically only.
        float ratio = getHeight() < decorateHeight || getHeight() > decorateHeight ?
                1f * getHeight() / decorateHeight : 1f;
        if (ratio != 1f) {
            leftMatrix.postScale(1, ratio);
            rightMatrix.postScale(1, ratio);
        }
        // The left bitmap's left edge sits at leftBitmapOffset and the right one's at
        // rightBitmapOffset.
        leftMatrix.postTranslate(leftBitmapOffset, 0);
        rightMatrix.postTranslate(rightBitmapOffset, 0);
        if (drawMode == 1) {
            canvas.drawBitmap(decorateBitmap, leftMatrix, bitmapPaint);
            canvas.drawBitmap(decorateBitmap, rightMatrix, bitmapPaint);
        } else if (drawMode == 2) {
            canvas.drawBitmap(decorateBitmap, leftMatrix, bitmapPaint);
        } else if (drawMode == 4) {
            canvas.drawBitmap(decorateBitmap, rightMatrix, bitmapPaint);
        }
        if (drawMode > 1) {
            cornerMatrix.reset();
            flippedCornerMatrix.reset();
            cornerMatrix.postTranslate(decorLeft, topOffset);
            // Rotating 180 degrees about the origin moves the bitmap into negative x and y, so
            // after the translate it spans decorRight minus cornerWidth to decorRight and ends at
            // the bottom inset, x 100 to 130 with the numbers above.
            flippedCornerMatrix.postRotate(180);
            flippedCornerMatrix.postTranslate(decorRight, getHeight() - bottomOffset);
            canvas.drawBitmap(cornerBitmap, cornerMatrix, bitmapPaint);
            canvas.drawBitmap(cornerBitmap, flippedCornerMatrix, bitmapPaint);
        }
    }
}
