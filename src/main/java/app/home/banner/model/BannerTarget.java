package app.home.banner.model;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

/**
 * albumId is always set. Each constructor fills at most one of albumInfo or caption and leaves the
 * other null.
 */
public class BannerTarget {
    public final int albumId;

    public BannerTarget(int albumId) {
        this.albumId = albumId;
    }

    public BannerTarget(int albumId, AlbumInfo albumInfo) {
        this.albumId = albumId;
        this.albumInfo = albumInfo;
    }

    public AlbumInfo albumInfo;

    public BannerTarget(int albumId, Caption caption) {
        this.albumId = albumId;
        this.caption = caption;
    }

    public Caption caption;

    /**
     * An immutable title and subtitle pair.
     */
    public static final class Caption {
        /**
         * 标题
         */
        public final String title;
        /**
         * 副标题
         */
        public final String subtitle;

        public Caption(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
