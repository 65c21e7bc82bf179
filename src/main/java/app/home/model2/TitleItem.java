/*
 * Immutable holder of one title string set in the constructor.
 */
package app.home.model2;

public class TitleItem {
    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
