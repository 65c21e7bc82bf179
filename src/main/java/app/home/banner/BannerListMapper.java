/*
 * Converts a HomeResponse into a CategoryEntity that holds one CategoryItem per banner, in the
 * response's order. Banner fields are stored in CategoryItem slots whose names differ from the
 * banner's fields. The click and tracking code reads them back from those slots, so both sides
 * must change together.
 */
package app.home.banner;

import app.home.learning.model.CategoryEntity;
import app.home.model.HomeResponse;

import java.util.ArrayList;
import java.util.List;

public class BannerListMapper implements io.reactivex.functions.Function {

    public BannerListMapper(HomeListViewModel homeListViewModel) {
    }

    @Override
    public Object apply(Object t) {
        HomeResponse response = (HomeResponse) t;
        List<HomeResponse.HomeData.HomeBanner> bannerList = response.getResult().getBannerList();
        // An empty banner list yields a CategoryEntity with an empty items list.
        List<CategoryEntity.CategoryItem> bannerItems = new ArrayList<>(bannerList.size());
        for (HomeResponse.HomeData.HomeBanner banner : bannerList) {
            CategoryEntity.CategoryItem homeBanner = new CategoryEntity.CategoryItem(banner.getImgPath());
            // linkType goes to count, which BannerClickHandler switches on; value goes to cover,
            // name to author, linkOriginId to source, id to url and linkSupplierId to summary.
            homeBanner.count = banner.getLinkType();
            homeBanner.cover = banner.getValue();
            homeBanner.author = banner.getName();
            homeBanner.source = banner.getLinkOriginId();
            homeBanner.url = banner.getId();
            homeBanner.summary = banner.getLinkSupplierId();
            bannerItems.add(homeBanner);
        }
        CategoryEntity categoryEntity = new CategoryEntity();
        categoryEntity.items = bannerItems;
        return categoryEntity;
    }
}
