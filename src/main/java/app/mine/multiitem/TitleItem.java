/*
 * List entry of type 2 that carries only a title string.
 */
package app.mine.multiitem;

public class TitleItem extends MineMultiItem {

    public final String title;

    public TitleItem(String title) {
        super(2);

        this.title = title;
    }
}
