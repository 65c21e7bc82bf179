/*
 * Multi-item list entry of type 5 holding a list of course banners.
 */
package app.home.learning.model;

import java.util.List;

public class BannerListEntity extends BaseMultiItem {

    public List<CourseEntity> banners;

    public BannerListEntity(List<CourseEntity> banners) {
        super(5);
        this.banners = banners;
    }

}
