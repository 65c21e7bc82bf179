package app.taldaro;

/**
 * One round row of the select-level list.
 */
public class SelectLevelItem {
    public String title;
    public String roundId;
    public boolean passed;

    public SelectLevelItem(String title, String roundId, boolean passed) {
        this.title = title;
        this.roundId = roundId;
        this.passed = passed;
    }
}
