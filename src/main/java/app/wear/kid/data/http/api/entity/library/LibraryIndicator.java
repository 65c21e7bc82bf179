package app.wear.kid.data.http.api.entity.library;

/**
 * One item of the library indicator row: its name and whether it is the current one.
 */
public class LibraryIndicator {

    public String name;

    public boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
