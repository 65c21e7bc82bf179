/*
 * Loads cover images for home list items and sends list click events. loadCourseImage picks one
 * loading style per course from its free flag, playCount, progress and locked state. Free courses
 * go through loadLevelBadge, which builds its own Glide request with a level badge transformation.
 * trackItemClick sends its event only for non-VIP items.
 */
package app.home.banner.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import app.analytics.PageEvent;
import app.text.AppUtils;
import app.home.learning.model.BannerListEntity;
import app.home.learning.model.CourseEntity;
import app.image.AppRequestBuilder;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.image.NumberBadgeTransformation;
import app.util2.ContextUtils;

import com.miroria.wearkid.pro.R;


public class HomeItemImageLoader extends ImageBinder<BannerListEntity> {

    public static void loadLevelBadge(Context context, ImageView bannerImageView, String image, String level) {
        // An empty or null level returns before any request, leaving the view's current image in
        // place.
        if (TextUtils.isEmpty(level)) return;

        final int iconModelResResId;
        // For example, level "4" maps to icon_lv3 with badge text built from L and 4, while "9"
        // and any unlisted value such as "10" use icon_lv9.
        switch (level) {
            case "1":
            case "2":
                iconModelResResId = R.drawable.icon_lv1;
                break;
            case "3":
            case "4":
            case "5":
                iconModelResResId = R.drawable.icon_lv3;
                break;
            case "6":
            case "7":
            case "8":
                iconModelResResId = R.drawable.icon_lv6;
                break;
            case "9":
            default:
                iconModelResResId = R.drawable.icon_lv9;
                break;
        }
        ImageLoader loader = ImageLoader.getInstance();
        int radius = ImageDimens.smallPadding;
        String badgeText = AppUtils.concat("L", level);
        // 页面已失效时不再加载
        if (ContextUtils.isActivityDestroyed(context)) return;

        com.bumptech.glide.RequestBuilder request = AppUtils.glideWith(context).asDrawable();
        request.load(image);
        // The cast relies on the request being AppRequestBuilder. The placeholder here is
        // img_loading_a, not the home_img_load_big used by the banner loaders.
        AppRequestBuilder builder = ((AppRequestBuilder) request).placeholder(R.drawable.img_loading_a);
        // Transformations are passed in this order: base, then level badge, then corner rounding
        // with ImageDimens.smallPadding.
        com.bumptech.glide.load.Transformation[] transformations = new com.bumptech.glide.load.Transformation[3];
        transformations[0] = loader.baseTransformation();
        // 按等级图标缓存角标变换
        if (loader.badgeTransformations == null) {
            loader.badgeTransformations = new SparseArray<>();
        }
        NumberBadgeTransformation badge = loader.badgeTransformations.get(iconModelResResId);
        if (badge == null) {
            badge = new NumberBadgeTransformation(iconModelResResId);
            loader.badgeTransformations.put(iconModelResResId, badge);
        }
        // Each load gets its own badge object, since levels that map to the same icon show
        // different text.
        badge = new NumberBadgeTransformation(iconModelResResId);
        badge.text = badgeText;
        transformations[1] = badge;
        transformations[2] = loader.cornerTransformation(radius);
        // skipMemoryCache(false) keeps Glide's memory cache in use; disk caching follows the
        // loader's cacheStrategy.
        builder.withTransformations(transformations).diskCacheStrategy(loader.cacheStrategy).skipMemoryCache(false).into(bannerImageView);
    }

    /**
     * 判断基础样式（专辑封面）
     */
    public final void loadCourseImage(Context context, ImageView bannerImageView, CourseEntity course) {
        if (course.isFree) {
            // For free courses, subtitle is passed as the level text.
            loadLevelBadge(context, bannerImageView, course.coverUrl, course.subtitle);
            return;
        }
        // For example, playCount 1 with progress 3 and not locked uses loadVipWithOptions, while
        // the same course with isLocked true gets the free icon. Any other playCount, or any
        // progress outside 1 to 3, gets a plain rounded image.
        if (course.playCount == 1) {
            int progress = course.progress;
            String image = course.coverUrl;
            boolean isLocked = course.isLocked;
            if (progress == 2) {
                if (isLocked) {
                    loadFreeIcon(context, image, bannerImageView);
                } else {
                    ImageLoader.getInstance().loadBadgeImage(context, image, bannerImageView, ImageDimens.smallPadding, 1.0f, false);
                }
                return;
            }
            if (progress == 1 || progress == 3) {
                if (isLocked) {
                    loadFreeIcon(context, image, bannerImageView);
                } else {
                    ImageLoader.getInstance().loadVipWithOptions(context, image, bannerImageView, ImageDimens.smallPadding, true, false, 1.0f);
                }
                return;
            }
            ImageLoader.getInstance().loadRounded(context, image, bannerImageView, ImageDimens.smallPadding);
            return;
        } else {
            String image = course.coverUrl;
            ImageLoader.getInstance().loadRounded(context, image, bannerImageView, ImageDimens.smallPadding);
            return;
        }
    }

    public final void loadFreeIcon(Context context, String image, ImageView bannerImageView) {
        // Same border call as AlbumCoverBinder.loadFreeAlbumCover, but with the img_loading_a
        // placeholder.
        ImageLoader.getInstance().loadWithBorder(context, image, bannerImageView, ImageDimens.smallPadding, R.drawable.icon_free_home, R.drawable.img_loading_a, 0.5f, false);

    }

    public final void trackItemClick(CourseEntity data) {
        if (data.isVip) {
            return;
        }
        final PageEvent.Builder builder = AppUtils.newRequestType64(60722);
        // The click value joins name and type label with a dash; resourceid is the teacher field
        // converted to text.
        builder.putExtra("HomeList_click", data.name + "-" + data.getTypeLabel());
        builder.putExtra("resourceid", String.valueOf(data.teacher));
        AppUtils.configureAndApply(builder, "thematicType", data.description);
    }
}
