/*
 * Immutable banner entry holding a title, a cover reference and a jump value. All three are fixed
 * in the constructor and readable as final fields or through getters.
 */
package app.home.model2;

public class BannerItem {
    public final String title;
    public final String cover;
    public final String jumpValue;

    public BannerItem(String title, String cover, String jumpValue) {
        this.title = title;
        this.cover = cover;
        this.jumpValue = jumpValue;
    }

    public String getCover() {
        return cover;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public String getTitle() {
        return title;
    }
}
