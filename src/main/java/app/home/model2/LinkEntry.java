/*
 * Immutable pair of a display title and a link origin id string, both set once in the constructor.
 */
package app.home.model2;

public class LinkEntry {
    public final String title;
    public final String linkOriginId;

    public LinkEntry(String title, String linkOriginId) {
        this.title = title;
        this.linkOriginId = linkOriginId;
    }

    public String getLinkOriginId() {
        return linkOriginId;
    }

    public String getTitle() {
        return title;
    }
}
