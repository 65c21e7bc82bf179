/*
 * List entry of type 1 that carries a header medal, the medals grouped under it and a list of ids.
 * Both lists are stored as given.
 */
package app.mine.multiitem;

import app.home.model.Achievement;

import java.util.List;

public class MedalHeaderItem extends MineMultiItem {

    public final Achievement.Medal header;
    public final List<Achievement.Medal> medals;
    public final List<Long> ids;

    public MedalHeaderItem(Achievement.Medal header, List<Achievement.Medal> medals, List<Long> ids) {
        super(1);

        this.header = header;
        this.medals = medals;
        this.ids = ids;
    }
}
