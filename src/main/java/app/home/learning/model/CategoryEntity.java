/*
 * Multi-item entry of type 1 holding category items; items stays null until assigned, since the
 * constructor sets only the type.
 */
package app.home.learning.model;

import java.util.List;

public class CategoryEntity extends BaseMultiItem {

    public List<CategoryItem> items;

    public CategoryEntity() {
        super(1);
    }

    public static class CategoryItem {

        public String title;
        public String cover;
        public String summary;
        public int count;
        public String author;
        public String source;
        public String url;

        /**
         * Only the title is set here; the string fields stay null and count stays 0 until
         * assigned.
         */
        public CategoryItem(String title) {
            this.title = title;
        }

    }

}
