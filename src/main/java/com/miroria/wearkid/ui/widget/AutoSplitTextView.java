/*
 * Wraps text to the view's width one character at a time, inserting an explicit newline wherever
 * the next character would overflow, and repeats this on every measure pass. The original text and
 * the wrapped result are kept in sourceText and splitText, so a later pass can recognise its own
 * output and rewrap from the original. setAutoSplitEnabled switches wrapping off.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {

    public boolean autoSplit = true;

    private String sourceText;
    private String splitText;

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped until the view has a size, because the available width comes from getWidth();
        // the first measure pass therefore lays out the unwrapped text.
        if (getWidth() > 0 && getHeight() > 0 && autoSplit) {
            String oldText = getText().toString();
            // If the shown text is this view's own earlier output, wrapping restarts from the
            // unwrapped source, so inserted breaks do not pile up when the width changes.
            if (splitText != null && oldText.equals(splitText)) {
                oldText = sourceText;
            }
            Paint paint = getPaint();
            float realWidth = getWidth() - getPaddingLeft() - getPaddingRight();//实际文本占得宽度
            StringBuilder dealText = new StringBuilder();
            String[] lines = oldText.replaceAll("\r", "").split("\n");//如果遇到回车，应该保留回车之前的字符
            for (String line : lines) {
                if (paint.measureText(line) <= realWidth) {
                    dealText.append(line);
                } else {
                    float mlWidth = 0f;//一行累加当前宽度
                    for (int i = 0, len = line.length(); i != len; i++) {
                        char c = line.charAt(i);
                        float cw = paint.measureText(String.valueOf(c));
                        // A line that is still empty always takes the character, so even a glyph
                        // wider than realWidth is placed and the loop keeps advancing.
                        if (mlWidth == 0f || mlWidth + cw <= realWidth) {
                            mlWidth += cw;
                            dealText.append(c);
                        } else {
                            dealText.append("\n");
                            mlWidth = 0f;
                            // Steps back so the character that did not fit is tried again as the
                            // first one on the new line after the loop's i++.
                            --i;
                        }
                    }
                }
                dealText.append("\n");
            }

            // Every source line got a trailing newline, and the last one is dropped unless the
            // text itself ended with one. Example: source lines ab and cd build ab, newline, cd,
            // newline, and the final newline is removed.
            if (!oldText.endsWith("\n")) {
                int len = dealText.length();
                dealText.deleteCharAt(len - 1);
            }

            String dealTextResult = dealText.toString();
            // An empty source still builds a single newline, which the trim above removes, so
            // empty text never reaches setText here.
            if (!TextUtils.isEmpty(dealTextResult)) {
                sourceText = oldText;
                splitText = dealTextResult;
                setText(dealTextResult);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoSplitEnabled(boolean autoSplit) {
        this.autoSplit = autoSplit;
    }
}
