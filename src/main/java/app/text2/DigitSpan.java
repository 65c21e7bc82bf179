/*
 * Holds the first and last index of one run of digits, both inclusive as findDigitSpans fills
 * them, so a single digit has equal indices; a reversed pair throws IllegalArgumentException.
 */
package app.text2;

/**
 * 数字的Span位置信息
 */
public class DigitSpan {
    final public int startIndex;
    final public int endIndex;

    public DigitSpan(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        if (endIndex < startIndex)
            throw new IllegalArgumentException("endIndex = " + endIndex + " less than startIndex = " + startIndex);
    }

    @Override
    public String toString() {
        return "Digit{startIndex=" + startIndex + ", endIndex=" + endIndex + '}';
    }
}
