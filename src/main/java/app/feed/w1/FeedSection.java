/*
 * Models a titled feed section whose content_list holds ranked entries, each with display text, an
 * image and a link target.
 */
package app.feed.w1;

import java.util.List;

public class FeedSection {
    public String title;
    public List<FeedItem> content_list;

    public static class FeedItem {

        public int rank;
        public String title;
        public String tag;
        public int link_type;
        public String link_name;
        public String link_value;
        public String img_url;
        public int new_pay_type;
    }
}
