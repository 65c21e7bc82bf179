/*
 * Lays its children out as a zigzag cloud of single-line tags. addTags creates one TextView per
 * string with a random text size, padding scale and background, and onMeasure and onLayout then
 * walk the children with the same placement rules. Every child is placed below the previous one,
 * raised by rowOffset when it fits beside it; when it does not fit, it is pushed to the right or
 * left edge, alternating sides, with a random per-child inset. onMeasure must run before onLayout
 * because it creates childOffsets and rowOffset, which the layout pass reads.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;

import java.util.List;
import java.util.Random;

public class TagLayout extends ViewGroup {

    /**
     * Five tag backgrounds keyed 0 to 4; addTags picks a key with nextInt(5), so that bound and
     * this count must change together.
     */
    public SparseIntArray backgroundResIds;
    public Random random;
    public final int horizontalSpacing = AppUtils.getDimenByValue(12);
    public final int verticalSpacing = AppUtils.getDimenByValue(3);
    /**
     * Three text sizes keyed 0 to 2; the key picked for a tag also sets its padding scale in
     * addTags.
     */
    public SparseArray<Float> textSizes;
    /**
     * Width inside the horizontal padding, recomputed by both onMeasure and onLayout.
     */
    public int contentWidth;
    /**
     * Half the measured height of the first child seen while this is still 0; it is set once in
     * onMeasure and never reset, so later tags of other heights reuse it.
     */
    public int rowOffset;
    /**
     * Random horizontal inset per child index, built on the first measure with count entries and
     * never rebuilt; a child added later reads the SparseIntArray default of 0 and gets no inset.
     */
    public SparseIntArray childOffsets;

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        random = new Random();
        backgroundResIds = new SparseIntArray();
        backgroundResIds.append(0, R.drawable.shape_graded_tag_bg_1);
        backgroundResIds.append(1, R.drawable.shape_graded_tag_bg_2);
        backgroundResIds.append(2, R.drawable.shape_graded_tag_bg_3);
        backgroundResIds.append(3, R.drawable.shape_graded_tag_bg_4);
        backgroundResIds.append(4, R.drawable.shape_graded_tag_bg_5);

        textSizes = new SparseArray<>();
        textSizes.append(0, (float) AppUtils.getDimenByValue(11));
        textSizes.append(1, (float) AppUtils.getDimenByValue(12));
        textSizes.append(2, (AppUtils.getDimenByValue(12) + AppUtils.getDimenByValue(11)) / 2f);
    }

    /**
     * A null list adds nothing; new tags are appended after any existing children, and addView
     * itself requests a new layout.
     */
    public void addTags(List<String> tags) {
        if (null == tags) {
            return;
        }
        int textColor = Color.parseColor("#FFF1F6FF");
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            textView.setTextColor(textColor);
            // The same index drives scale below: key 0 gives size 11 at scale 1, key 1 gives 12 at
            // 1.25, and key 2 gives the mean 11.5 at 1.5, so key 2 pads 8 × 1.5 = 12 and 6 × 1.5 =
            // 9 before AppUtils.getDimenByValue.
            int index = random.nextInt(textSizes.size());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.get(index));
            textView.setText(tag);
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER);

            int backgroundResId = backgroundResIds.get(random.nextInt(5));
            textView.setBackgroundResource(backgroundResId);
            float scale = 1f + index * 0.25f;
            textView.setPadding(
                    AppUtils.getDimenByValue(8 * scale),
                    AppUtils.getDimenByValue(6 * scale),
                    AppUtils.getDimenByValue(8 * scale),
                    AppUtils.getDimenByValue(6 * scale)
            );
            addView(textView);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count <= 0) {
            return;
        }

        // When there are children, onMeasure sets the width to the spec size, so this matches the
        // value that pass computed.
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int curl = getPaddingTop();
        int curw = getPaddingLeft();
        int last = curw + contentWidth;

        int direction = 1;  // 0 左，1 右。默认向右。

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            int w = child.getMeasuredWidth();

            // Read from the table that onMeasure builds; this pass relies on measure having run
            // first.
            int offset = childOffsets.get(i);

            // Tags wider than the content area are neither placed nor counted in the height,
            // mirroring onMeasure; they keep whatever bounds they had.
            if (w > contentWidth)
                continue;

            // Trace with contentWidth 300, no padding or insets, and horizontalSpacing resolving
            // to 12: 200-wide tags go to x 0, then flush right at x 100, then back left to x 0.
            // With 100-wide tags, the second fits at x 112 and is raised by rowOffset.
            if (i == 0) {
                curw = getPaddingLeft();
                direction = 1;
            } else if (curw + w > last) {
                if (direction == 0) {
                    // 向左
                    curw = getPaddingLeft();
                    if (curw + w + offset < last) {
                        // 小于右边界，可以偏移。
                        curw += offset;
                    }
                    direction = 1;
                } else {
                    // 向右
                    curw = last - w;
                    if (curw - offset >= getPaddingLeft()) {
                        // 大于左边界，可以偏移。
                        curw = curw - offset;
                    }
                    direction = 0;
                }
            } else {
                // 正常
                curl -= rowOffset;
                direction = 0;
            }

            child.layout(curw, curl, curw + w, curl + h);

            // Both cursors advance for every placed child, so each tag steps down from the
            // previous one; skipped tags move neither cursor.
            curl += h + verticalSpacing;
            curw += w + horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);

        contentWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        int last = getPaddingLeft() + contentWidth;
        int curw = getPaddingLeft();

        int direction = 1;  // 0 左，1 右。默认向右。

        // Children are measured with this view's own specs before the empty check, so their sizes
        // are ready for the placement walk.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        // With no children the view collapses to 0 by 0, whatever the specs or padding.
        if (count == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        int childHeight = 0;
        int lineCount = 0;

        if (childOffsets == null) {
            childOffsets = new SparseIntArray(count);
            for (int i = 0; i < count; i++) {
                // The inset is 0 to 4 halves of the left padding; with 20 px padding, for example,
                // it is one of 0, 10, 20, 30 or 40.
                childOffsets.put(i, (int) (random.nextInt(5) * 0.5 * getPaddingLeft()));
            }
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();

            int offset = childOffsets.get(i);

            if (rowOffset == 0) {
                rowOffset = h / 2;
            }

            if (w > contentWidth)
                continue;

            if (i == 0) {
                curw = getPaddingLeft();
                direction = 1;
            } else if (curw + w > last) {
                if (direction == 0) {
                    // 向左
                    curw = getPaddingLeft();
                    if (curw + w + offset < last) {
                        // 小于右边界，可以偏移。
                        curw += offset;
                    }
                    direction = 1;
                } else {
                    // 向右
                    curw = last - w;
                    if (curw - offset >= getPaddingLeft()) {
                        // 大于左边界，可以偏移。
                        curw = curw - offset;
                    }
                    direction = 0;
                }
            } else {
                // 正常
                lineCount ++;
                direction = 0;
            }


            curw += w + horizontalSpacing;

            childHeight += h + verticalSpacing;
        }
        // Example: three placed tags 40 high, with verticalSpacing 4 and rowOffset 20 and one tag
        // placed beside another, give 3 × 44 − 20 = 112 before padding.
        childHeight = childHeight - rowOffset * lineCount;

        // Only wrap-style specs take the content height plus vertical padding; an exact spec keeps
        // its size, and the width is always the spec width.
        if (modeHeight == MeasureSpec.UNSPECIFIED || modeHeight == MeasureSpec.AT_MOST) {
            childHeight += getPaddingTop();
            childHeight += getPaddingBottom();
            setMeasuredDimension(sizeWidth, childHeight);
        } else {
            setMeasuredDimension(sizeWidth, sizeHeight);
        }
    }
}
