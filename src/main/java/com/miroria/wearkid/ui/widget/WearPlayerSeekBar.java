/*
 * Draws a circular or arc-shaped playback seek bar and lets the user drag along it to pick a
 * position. The constructor reads attributes for colors, angles, stroke and limits. onSizeChanged
 * then derives the center, radius and gradient shader that onDraw and the touch code rely on, so
 * those values are only meaningful after a layout pass. A touch that lands on the ring becomes an
 * angle, then a progress value through seekToPoint and updateProgress, which redraws. On release
 * the chosen progress goes to the player of the activity held by the listener, which is treated as
 * a SeekBarListener.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miroria.wearkid.ui.play.PlayActivity;

import com.miroria.wearkid.pro.R;
import app.text.AppUtils;
import app.play.flow.SeekBarListener;
import app.log.Logger2;

public class WearPlayerSeekBar extends View {

    // 绘制轮廓的类型 BUTT - 空头   ROUND - 圆角
    public Paint.Cap strokeCap = Paint.Cap.ROUND;
    // 画笔
    public Paint paint;
    // 开始进度的角度（以时钟的三点钟指向为0度，顺时针转动，下同）
    public int startAngle = 270;
    // 整个进度条弧度的角度
    public int sweepAngle = 360;
    // 圆环线条粗细(单位: 像素)
    public float strokeWidth;
    // 过程条外环背景色
    public int normalColor = 0xFFC8C8C8;
    // 过程条内环背景色
    public int progressColor = 0xFF4FEAAC;
    // 过程条内环亮色
    public Shader progressShader;
    // 过程条亮色渐变色
    public int[] progressColors = new int[]{0xFFFF2020, 0xFFFF9872};
    // 当前进度
    public int progress = 0;
    // 总进度
    public int max = 100;
    // 进度条中点x坐标
    public float centerX;
    // 进度条中点y坐标
    public float centerY;
    // 半径
    public float radius;
    // 是否是拖拽进度中
    public boolean tracking = false;
    // 是否可以拖拽
    public boolean seekEnabled = true;
    // 容错偏移量
    public float allowableOffset;
    // 监听器
    public OnPlayerSeekBarChangeListener listener;

    public WearPlayerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only attributes actually present in the XML or style are visited, so anything not given
     * keeps its field initializer; strokeWidth and allowableOffset then stay 0.
     */
    public WearPlayerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcSeekBar);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.ArcSeekBar_arcStrokeWidth) {
                strokeWidth = typedArray.getDimension(attr, AppUtils.getDimenByValue(4));

            } else if (attr == R.styleable.ArcSeekBar_arcStrokeCap) {
                // Cap codes map 1 to BUTT and 2 to SQUARE; every other value gives ROUND.
                int cap = typedArray.getInt(attr, 3);
                switch (cap) {
                    case 1:
                        strokeCap = Paint.Cap.BUTT;
                        break;
                    case 2:
                        strokeCap = Paint.Cap.SQUARE;
                        break;
                    default:
                        strokeCap = Paint.Cap.ROUND;
                        break;
                }

            } else if (attr == R.styleable.ArcSeekBar_arcNormalColor) {
                normalColor = typedArray.getColor(attr, normalColor);

            } else if (attr == R.styleable.ArcSeekBar_arcProgressColor) {
                progressColor = typedArray.getColor(attr, progressColor);

            } else if (attr == R.styleable.ArcSeekBar_arcStartAngle) {
                startAngle = typedArray.getInt(attr, startAngle);

            } else if (attr == R.styleable.ArcSeekBar_arcSweepAngle) {
                sweepAngle = typedArray.getInt(attr, sweepAngle);

            } else if (attr == R.styleable.ArcSeekBar_arcMax) {
                // A zero or negative max is ignored, so the later progress / max division keeps a
                // positive divisor.
                int value = typedArray.getInt(attr, max);
                if (value > 0) {
                    max = value;
                }

            } else if (attr == R.styleable.ArcSeekBar_arcProgress) {
                progress = typedArray.getInt(attr, progress);

            } else if (attr == R.styleable.ArcSeekBar_arcAllowableOffsets) {
                allowableOffset = typedArray.getDimension(attr, AppUtils.getDimenByValue(4));

            } else if (attr == R.styleable.ArcSeekBar_arcEnabledDrag) {
                seekEnabled = typedArray.getBoolean(attr, true);
            }
        }
        typedArray.recycle();
        paint = new Paint();
    }

    /**
     * 计算以时钟3点方向为0度时，手指触摸位置控件的角度
     *
     * @param touchX 点x坐标
     * @param touchY 点y坐标
     */
    public final float calculateAngle(float touchX, float touchY) {
        // 移动角度
        float touchCurrentAngle;
        // atan2 gives the touch direction in degrees from -180 to 180, measured from three o'clock
        // and growing clockwise because screen y points down; subtracting startAngle makes it
        // relative to where the bar begins.
        double startAngleCos = (180 * (Math.atan2(touchY - centerY, touchX - centerX))) / Math.PI;
        touchCurrentAngle = (float) startAngleCos - startAngle;

        // 先计算出滑动的角度，再加上初始化的开始位置，如果角度为负，则会校正到:(360 + 负角度)
        while (touchCurrentAngle < 0) {
            touchCurrentAngle += 360;
        }
        return touchCurrentAngle;
    }

    /**
     * 限定范围后设置进度并重绘
     *
     * @param move 是否拖拽
     */
    public final void updateProgress(int progress, boolean move) {
        // The comparison uses the raw argument before clamping, so passing the current value skips
        // the redraw.
        if (this.progress == progress) {
            return;
        }

        // Example with max 100: 130 is stored as 100 and -5 as 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > max) {
            progress = max;
        }

        this.progress = progress;

        invalidate();
    }

    /**
     * 把一个坐标转换根据手势坐标点的角度转换对应进度
     *
     * @param x 坐标点x坐标
     * @param y 坐标点y坐标
     */
    public final void seekToPoint(float x, float y) {
        float fingerCurrentAngle = calculateAngle(x, y);
        // Progress is proportional to the relative angle; with max 100 and sweepAngle 360, a
        // relative angle of 90 gives round(0.2778 * 90) = 25.
        int tempAngle = Math.round((max * 1.0f / sweepAngle) * fingerCurrentAngle);
        updateProgress(tempAngle, true);
    }


    /**
     * 获取总进度长度
     */
    public int getMax() {
        return max;
    }

    /**
     * 设置总进度长度
     */
    public void setMax(int max) {
        // Non-positive values are dropped silently and the previous max stays.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * 获取进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /**
     * 设置是否可以拖拽
     */
    public void setSeekAble(boolean enabledDrag) {
        this.seekEnabled = enabledDrag;
    }

    public void setOnPlayerSeekBarChangeListener(OnPlayerSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting clears any shader set for the progress arc in the previous frame, so the
        // background arc is drawn in plain normalColor.
        paint.reset();
        // 设置画笔宽度
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // 设置默认背景色
        paint.setShader(null);
        // 设置轮廓形状
        paint.setStrokeCap(strokeCap);

        // 需要计算才会算出弧度
        float diameter = radius * 2;
        // rectF bounds the circle along the ring's center line; the stroke is drawn half inside
        // and half outside it.
        float left = centerX - radius;
        float top = centerY - radius;
        RectF rectF = new RectF(left, top, left + diameter, top + diameter);

        // 设置默认颜色
        if (normalColor != 0) {
            // A normalColor of 0, fully transparent, skips the background arc.
            paint.setColor(normalColor);
            canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
        }

        // 设置进度颜色
        if (progressShader != null) {
            // Because progressColors starts non-null, onSizeChanged normally builds a shader, and
            // the progress arc then uses the gradient rather than progressColor.
            paint.setShader(progressShader);
        } else {
            paint.setColor(progressColor);
        }

        // Example with max 100 and sweepAngle 360: progress 25 gives 0.25 and a 90 degree arc from
        // startAngle, while progress 0 draws nothing.
        float percent = progress * 1.0f / max;
        if (percent != 0) {
            canvas.drawArc(rectF, startAngle, percent * sweepAngle, false, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The center is the middle of the padded content area.
        centerX = (getPaddingLeft() + w - getPaddingRight()) / 2F;
        centerY = (getPaddingTop() + h - getPaddingBottom()) / 2F;
        // Only the width sets the diameter, reduced by the larger of the horizontal and vertical
        // padding sums; with width 200 and 10 px padding on each side, the radius is 90.
        int diameter = w - Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
        radius = diameter / 2F;

        if (progressColors != null) {
            // The gradient runs vertically between the heights of the arc's start and end points
            // on the circle, and CLAMP extends the edge colors beyond them.
            progressShader = new LinearGradient(0, (float) (centerY + radius * Math.sin(Math.toRadians(startAngle))), 0,
                    (float) (centerY + radius * Math.sin(Math.toRadians(startAngle + sweepAngle))),
                    progressColors, null, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false here means the view receives no further events of this gesture.
        if (!seekEnabled) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // 换算按下点是否正常在滑动区域中：1、查看是否在环中 2、查看是否在角度范围中
                boolean inSeekRange;
                // The press counts only if its distance from the center is within half the stroke
                // plus allowableOffset of the radius; with radius 90, stroke 8 and offset 4 that
                // is 82 to 98 px.
                double distance = Math.sqrt(Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2));
                float toCenter = (float) distance;
                float temp = toCenter - radius;
                // 如果按下的位置不在圆环偏移范围中，则当做无效操作
                if (Math.abs(temp) > (strokeWidth / 2 + allowableOffset)) {
                    inSeekRange = false;
                } else if (sweepAngle < 360) {
                    // 如果是扇形的话，则判断是否在角度范围之内
                    // 角度是否在起始角度范围
                    float angle = calculateAngle(x, y);
                    // 相对angle
                    float realAngle = (angle + startAngle) % 360;

                    // realAngle turns the relative angle back into an absolute clock angle; when
                    // the arc crosses three o'clock, e.g. start 300 and sweep 120 so endA is 420,
                    // the range wraps and accepts 300 and above or 60 and below.
                    int startA = startAngle;
                    int endA = startAngle + sweepAngle;
                    if (endA <= 360) {
                        inSeekRange = realAngle >= startA && realAngle <= endA;
                    } else {
                        inSeekRange = realAngle >= startA || realAngle <= endA % 360;
                    }
                } else {
                    inSeekRange = true;
                }
                // Returning true on the press claims the gesture, so the later move and up events
                // reach this view.
                if (inSeekRange) {
                    tracking = true;

                    if (null != listener) {
                        // 监听器由播放页的 SeekBarListener 实现
                        SeekBarListener seekBarListener = (SeekBarListener) listener;
                        // The listener must be a SeekBarListener. Its activity is flagged as
                        // seeking, and the first child of the window's decor view is told not to
                        // intercept touches, so a scrolling parent cannot take over the drag.
                        Logger2.debug("PlayActivity", "onStartTrackingTouch");
                        PlayActivity activity = seekBarListener.activity;
                        activity.isUserSeeking = true;
                        if (activity.getWindow() != null) {
                            View decorView = seekBarListener.activity.getWindow().getDecorView();
                            if (decorView instanceof ViewGroup) {
                                View childAt = ((ViewGroup) decorView).getChildAt(0);
                                if (childAt instanceof ViewGroup) {
                                    ((ViewGroup) childAt).requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                    }
                    // The press itself already jumps progress to the touched point.
                    seekToPoint(event.getX(), event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moves update progress only after a press that began on the ring, though they are
                // consumed either way.
                if (tracking) {
                    seekToPoint(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel returns touch interception to the parent, sends the final
                // progress to the activity's player and clears its seeking flag.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (null != listener) {
                    SeekBarListener seekBarListener = (SeekBarListener) listener;
                    Logger2.debug("PlayActivity", "onStopTrackingTouch");
                    int currentProgress = getProgress();
                    seekBarListener.activity.player.seekTo(currentProgress);
                    seekBarListener.activity.isUserSeeking = false;
                }
                tracking = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 进度条改变监听器
     */
    public interface OnPlayerSeekBarChangeListener {
    }

    // 以下样式方法为空实现

    public void setProgressColors(int[] progressColors) {

    }

    public void setProgressInnerBackgroundColor(int color) {

    }

    public void setProgressOuterBackgroundColor(int color) {

    }

    public void setThumb(Bitmap bitmap) {

    }
}
