package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import app.util2.ContextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.miroria.wearkid.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载（Glide）。radius 为圆角 px；sizeMultiplier 按控件尺寸的比例解码；tagRes 为左上角的角标图。
 */
public class ImageLoader implements ImageLoadMarker {

    public static volatile ImageLoader instance;

    /** 等级角标变换，按角标图缓存 */
    public SparseArray<NumberBadgeTransformation> badgeTransformations;
    public DiskCacheStrategy cacheStrategy = DiskCacheStrategy.RESOURCE;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 默认头像：sex 0 男孩，其它女孩
     */
    public static int defaultAvatar(int sex) {
        return sex == 0 ? R.drawable.img_boy_head : R.drawable.img_girl_head;
    }

    public static int getDefaultAvatar(int sex) {
        return defaultAvatar(sex);
    }

    public Transformation<Bitmap> baseTransformation() {
        return new CenterCrop();
    }

    public Transformation<Bitmap> cornerTransformation(int radius) {
        return new RoundedCorners(Math.max(radius, 1));
    }

    public void loadImage(Context context, String url, int placeholder, ImageView view) {
        load(context, url, view, 0, 0, placeholder, 1f, false, null);
    }

    public void loadFixedSize(Context context, String url, int placeholder, ImageView view) {
        RequestBuilder<?> request = request(context, url, view, 0, 0, placeholder, 1f, false, null);
        if (request != null) {
            request.override(Target.SIZE_ORIGINAL).into(view);
        }
    }

    public void loadImageWithCallback(Context context, String url, int placeholder, ImageView view, RequestListener listener) {
        load(context, url, view, 0, 0, placeholder, 1f, false, listener);
    }

    public void loadAvatar(Context context, String url, int defaultRes, ImageView view) {
        RequestBuilder<?> request = request(context, url, view, 0, 0, defaultRes, 1f, false, null);
        if (request != null) {
            request.circleCrop().into(view);
        }
    }

    public void loadPlaceholderImage(Context context, String url, ImageView view) {
        load(context, url, view, 0, 0, R.drawable.img_loading_a, 1f, false, null);
    }

    public void loadRounded(Context context, String url, ImageView view, int radius) {
        load(context, url, view, radius, 0, 0, 1f, false, null);
    }

    public void loadCornerImage(Context context, String url, ImageView view, int radius) {
        load(context, url, view, radius, 0, 0, 1f, false, null);
    }

    public void loadCircleImage(Context context, String url, ImageView view, int radius) {
        RequestBuilder<?> request = request(context, url, view, 0, 0, 0, 1f, false, null);
        if (request != null) {
            request.circleCrop().into(view);
        }
    }

    public void loadWithPlaceholder(Context context, String url, ImageView view, int radius, int placeholder) {
        load(context, url, view, radius, 0, placeholder, 1f, false, null);
    }

    public void loadPrioritized(Context context, String url, ImageView view, int radius, int placeholder, Priority priority) {
        RequestBuilder<?> request = request(context, url, view, radius, 0, placeholder, 1f, false, null);
        if (request != null) {
            request.priority(priority).into(view);
        }
    }

    public void loadVipImage(Context context, String url, ImageView view, int radius, boolean vip) {
        loadVipWithOptions(context, url, view, radius, vip, false, 1f);
    }

    public void loadVipWithOptions(Context context, String url, ImageView view, int radius, boolean vip,
                                   boolean skipMemoryCache, float sizeMultiplier) {
        load(context, url, view, radius, vip ? R.drawable.icon_vip_home : 0, 0, sizeMultiplier, skipMemoryCache, null);
    }

    public void loadCornerThumbnail(Context context, String url, ImageView view, int radius, boolean vip,
                                    boolean skipMemoryCache, float sizeMultiplier, int placeholder) {
        load(context, url, view, radius, vip ? R.drawable.icon_vip_home : 0, placeholder, sizeMultiplier, skipMemoryCache, null);
    }

    public void loadThumbnailImage(Context context, String url, ImageView view, int radius, float sizeMultiplier,
                                   int placeholder, boolean skipMemoryCache) {
        load(context, url, view, radius, 0, placeholder, sizeMultiplier, skipMemoryCache, null);
    }

    public void loadBadgeImage(Context context, String url, ImageView view, int radius, float sizeMultiplier,
                               boolean skipMemoryCache) {
        load(context, url, view, radius, 0, 0, sizeMultiplier, skipMemoryCache, null);
    }

    public void loadWithBorder(Context context, String url, ImageView view, int radius, int tagRes, int placeholder,
                               float sizeMultiplier, boolean skipMemoryCache) {
        load(context, url, view, radius, tagRes, placeholder, sizeMultiplier, skipMemoryCache, null);
    }

    public void loadWithBorderAndCallback(Context context, String url, ImageView view, int radius, int tagRes,
                                          int placeholder, float sizeMultiplier, boolean skipMemoryCache,
                                          RequestListener listener) {
        load(context, url, view, radius, tagRes, placeholder, sizeMultiplier, skipMemoryCache, listener);
    }

    /**
     * adaptive 时按图片原尺寸显示，控件随图片调整宽高
     */
    public void loadAdaptive(Context context, String url, ImageView view, boolean adaptive) {
        RequestBuilder<?> request = request(context, url, view, 0, 0, 0, 1f, false, null);
        if (request != null) {
            view.setAdjustViewBounds(adaptive);
            (adaptive ? request.override(Target.SIZE_ORIGINAL) : request).into(view);
        }
    }

    /** Its one caller's target (BackgroundTarget) sets the resource as a background, so it takes a Drawable. */
    public void loadBitmap(Context context, String url, int placeholder, Target<Drawable> target) {
        loadDrawable(context, url, placeholder, target);
    }

    public void loadDrawable(Context context, String url, int placeholder, Target<Drawable> target) {
        if (context == null || ContextUtils.isActivityDestroyed(context)) {
            return;
        }
        RequestOptions options = placeholder > 0 ? new RequestOptions().placeholder(placeholder).error(placeholder) : new RequestOptions();
        Glide.with(context).load(url).apply(options.diskCacheStrategy(cacheStrategy)).into(target);
    }

    public void clear(ImageView view) {
        if (view != null && !ContextUtils.isActivityDestroyed(view.getContext())) {
            Glide.with(view.getContext()).clear(view);
        }
    }

    public void onClear(ImageView view) {
        clear(view);
    }

    public void load(Context context, String url, ImageView view, int radius, int tagRes, int placeholder,
                     float sizeMultiplier, boolean skipMemoryCache, RequestListener listener) {
        RequestBuilder<?> request = request(context, url, view, radius, tagRes, placeholder, sizeMultiplier, skipMemoryCache, listener);
        if (request != null) {
            request.into(view);
        }
    }

    @SuppressWarnings("unchecked")
    public RequestBuilder<?> request(Context context, String url, ImageView view, int radius, int tagRes, int placeholder,
                                     float sizeMultiplier, boolean skipMemoryCache, RequestListener listener) {
        // 页面已销毁时不再加载
        if (context == null || view == null || ContextUtils.isActivityDestroyed(context)) {
            return null;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(cacheStrategy)
                .skipMemoryCache(skipMemoryCache)
                .sizeMultiplier(sizeMultiplier > 0 && sizeMultiplier <= 1 ? sizeMultiplier : 1f);
        if (placeholder > 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (radius > 0 || tagRes > 0) {
            transformations.add(baseTransformation());
        }
        if (tagRes > 0) {
            NumberBadgeTransformation tag = new NumberBadgeTransformation(tagRes);
            tag.text = "";
            transformations.add(tag);
        }
        if (radius > 0) {
            transformations.add(cornerTransformation(radius));
        }
        if (!transformations.isEmpty()) {
            options = options.transform(transformations.toArray(new Transformation[0]));
        }
        RequestBuilder request = Glide.with(context).load(url).apply(options);
        if (listener != null) {
            request = request.listener(listener);
        }
        return request;
    }
}
