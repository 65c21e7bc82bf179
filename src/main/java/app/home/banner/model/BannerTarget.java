package app.home.banner.model;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

/**
 * targetType is always set. Each constructor fills at most one of albumInfo or caption and leaves the
 * other null.
 */
public class BannerTarget {
    public final int targetType;

    public BannerTarget(int targetType) {
        this.targetType = targetType;
    }

    public BannerTarget(int targetType, AlbumInfo albumInfo) {
        this.targetType = targetType;
        this.albumInfo = albumInfo;
    }

    public AlbumInfo albumInfo;

    public BannerTarget(int targetType, Caption caption) {
        this.targetType = targetType;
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
