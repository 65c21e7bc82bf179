/*
 * Pairs fixed text and a fixed index with a mutable selected flag.
 */
package app.history.question.model2;

public class HistoryQuestion {
    public final String text;
    public final int index;
    public boolean selected;

    public HistoryQuestion(String text, int index) {
        this.text = text;
        this.index = index;
    }
}
