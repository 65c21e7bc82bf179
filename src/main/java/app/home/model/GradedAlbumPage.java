/*
 * Holds one page of graded albums: the GradedAlbum list, a has_next_page flag and a homepage
 * title. Each GradedAlbum carries an album id, a source album id, a cover, level text, a title and
 * vip_type, with getters and setters that touch the fields directly.
 */
package app.home.model;

import java.util.List;

public class GradedAlbumPage {
    public List<GradedAlbum> graded_album_info_list;
    public boolean has_next_page;
    public String homepage_title;

    public List<GradedAlbum> getGraded_album_info_list() {
        return graded_album_info_list;
    }

    /**
     * Boolean read through a get-prefixed getter; it is false when the field was never set.
     */
    public boolean getHas_next_page() {
        return has_next_page;
    }

    public String getHomepage_title() {
        return homepage_title;
    }

    public static class GradedAlbum {
        public long album_id;
        public String cover;
        public String level;
        public long source_album_id;
        public String title;
        public int vip_type;

        public long getAlbum_id() {
            return album_id;
        }

        public String getCover() {
            return cover;
        }

        /**
         * Level is a String, not a number, so comparing levels means comparing text.
         */
        public String getLevel() {
            return level;
        }

        public long getSource_album_id() {
            return source_album_id;
        }

        public String getTitle() {
            return title;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
