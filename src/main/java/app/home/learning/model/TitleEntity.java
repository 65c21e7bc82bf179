/*
 * Multi-item entry of type 2 for a titled item; only the name is set at construction, and level
 * defaults to 0.
 */
package app.home.learning.model;

public class TitleEntity extends BaseMultiItem {

    public String name;
    public String cover;
    public String summary;
    public String author;
    public String url;
    public int level;

    public TitleEntity(String name) {
        super(2);
        this.name = name;
    }
}
