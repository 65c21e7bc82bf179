/*
 * Static helpers for TextView text: CJK detection, digit-run search, compact count formatting and
 * newline trimming. The newline helpers edit a SpannableStringBuilder in place and return any
 * other CharSequence unchanged.
 */
package app.text2;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * TextView处理工具类
 */
public class TextHelper {

    /**
     * Pattern ".#" shows at most one fraction digit and drops it when zero, so 1.0 prints as "1"
     * and 1.5 as "1.5".
     */
    final public static DecimalFormat decimalFormat = new DecimalFormat(".#");

    /**
     * 是否包含中文字符
     */
    public static boolean containsChinese(String string) {
        // Matches any char from 4E00 to 9FA5 in the CJK Unified Ideographs block; the pattern is
        // compiled on every call.
        Pattern regex = Pattern.compile("[\\u4e00-\\u9fa5]");
        return regex.matcher(string).find();
    }

    /**
     * 移除重复的连续的空行
     */
    public static CharSequence trimDoubleNewlines(CharSequence text) {
        if (TextUtils.isEmpty(text))
            return text;
        if (!text.toString().contains("\n\n"))
            return text;
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            boolean newlineDetected = false;
            // builder.length() is read on each pass because deletions shrink the text while
            // iterating.
            for (int i = 0; i < builder.length(); i++) {
                char ch = builder.charAt(i);
                if (ch == '\n') {
                    if (newlineDetected) {
                        newlineDetected = true;
                        // Deletes the first newline of the detected pair, so "a\n\nb" becomes
                        // "a\nb". The index steps back so the shifted character is checked too.
                        builder.delete(i - 1, i);
                        i--;
                    } else {
                        newlineDetected = true;
                    }
                } else {
                    newlineDetected = false;
                }
            }
        }
        return text;
    }

    /**
     * Returns each maximal run of Character.isDigit chars as inclusive start and end indices; for
     * "ab12c3" that is (2,3) and (5,5). Null or empty input gives an empty list.
     */
    public static List<DigitSpan> findDigitSpans(String string) {
        List<DigitSpan> result = new ArrayList<>();

        if (TextUtils.isEmpty(string))
            return result;

        char[] chars = string.toCharArray();
        int startIndex = -1;
        int endIndex   = -1;
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (Character.isDigit(ch)) {
                if (startIndex == -1) {
                    startIndex = endIndex = i;
                } else {
                    endIndex = i;
                }
            } else {
                if (endIndex >= 0) {
                    result.add(new DigitSpan(startIndex, endIndex));
                }
                startIndex = endIndex = -1;
            }
        }
        // 末尾的数字
        if (endIndex >= 0) {
            result.add(new DigitSpan(startIndex, endIndex));
        }
        return result;
    }

    /**
     * Below 10000 the number is printed as is; 12345 becomes 1.2345 and prints "1.2万", and
     * 150000000 prints "1.5亿".
     */
    public static String formatCount(long count) {
        if (count < 10000)
            return String.valueOf(count);
        if (count < 100000000)
            return decimalFormat.format(count / 10000f) +'万';
        else
            return decimalFormat.format(count / 100000000f) + '亿';
    }

    /**
     * 去掉末尾的空行
     */
    public static CharSequence trimTrailingNewlines(CharSequence text) {
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            int start = builder.length();
            int end   = builder.length();
            // Deletes the last char while it is a newline, so "a\n\n" becomes "a"; an empty
            // builder stops at once because start would be -1.
            while ((start = end - 1) >= 0 && builder.charAt(start) == '\n') {
                builder.delete(start, end);
                end = builder.length();
            }
            return builder;
        }
        return text;
    }
}
