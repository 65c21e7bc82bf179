/*
 * Sends a banner exposure event each time a ViewPager page is selected, using the item at that
 * position in the CategoryEntity captured at construction.
 */
package app.home.banner.ui;

import androidx.viewpager.widget.ViewPager;

import app.home.learning.model.CategoryEntity;

public class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final BannerBorderBinder owner;
    public final CategoryEntity bannerList;

    public BannerPageListener(BannerBorderBinder owner, CategoryEntity bannerList) {
        this.owner = owner;
        this.bannerList = bannerList;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions at or past items.size() are skipped, so get() never runs past the end of the
        // list.
        if (position >= bannerList.items.size())
            return;
        BannerBorderBinder.trackBannerShow(owner, bannerList.items.get(position));
    }
}
