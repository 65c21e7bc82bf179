/*
 * Binds the home feed's list of mixed item types. The constructor maps each numeric itemType to a
 * layout. convert then casts the item to that type's entity class and fills the row, often through
 * the binder fields, which are single instances shared by every row of the adapter. Several
 * binders keep the holder, entity or view of the row bound last, and listeners built during a bind
 * reach the row through them. Child clicks are only registered with addOnClickListener; the base
 * adapter's child-click callback delivers them. Banner rows may reuse a view already inflated by
 * AsyncInflater, and recycled rows release their album images. Many branches also send analytics
 * events each time they bind.
 */
package com.miroria.wearkid.ui.home.fragment.homelist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import async.inflate.AsyncInflater;
import app.text.AppUtils;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.home.model.VipInfo;
import app.log.Logger2;
import app.home.banner.ui.AlbumCoverBinder;
import app.home.banner.ui.AutoTextItemListener;
import app.home.banner.ui.BackgroundTarget;
import app.home.banner.ui.BannerAdapterBinder;
import app.home.banner.ui.BannerBorderBinder;
import app.home.banner.ui.BannerClickHandler;
import app.home.banner.ui.BannerPageListener;
import app.home.banner.ui.DividerBinder;
import app.home.banner.ui.HomeItemImageLoader;
import app.home.banner.ui.HomeVipLoginClickListener;
import app.home.banner.ui.HomeVipStatusClickListener;
import app.home.banner.ui.ImageBinder;
import app.home.banner.ui.RenderConfig;
import app.home.banner.ui.NewsHolder;
import app.home.banner.ui.ProviderHolder;
import app.home.banner.ui.RecentAudioHeader;
import app.home.banner.ui.SectionHolder;
import app.home.banner.ui.SimpleImageBinder;
import app.home.banner.ui.SmallDividerBinder;
import app.home.banner.ui.TextClickForwarder;
import app.home.learning.model.BannerListEntity;
import app.home.learning.model.BaseMultiItem;
import app.home.learning.model.CardListEntity;
import app.home.learning.model.CategoryEntity;
import app.home.learning.model.GridListEntity;
import app.home.learning.model.CourseEntity;
import app.home.learning.model.SingleItemEntity;
import app.home.learning.model.TagListEntity;
import app.home.learning.model.TitleEntity;
import app.analytics.PageEvent;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.IPWallActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;
import com.miroria.wearkid.ui.widget.MarqueeAnimalView;
import com.miroria.wearkid.ui.widget.autovertical.AutoVerticalTextview;


import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem, BaseViewHolder> {

    //Item的Type实体类映射
    public final BannerBorderBinder bannerBinder = new BannerBorderBinder();
    /**
     * Its titleView is replaced on every type 1 bind, so it always points at the most recently
     * bound banner row.
     */
    public final RecentAudioHeader playTitleHelper = new RecentAudioHeader();
    public final ProviderHolder sectionTitleBinder = new ProviderHolder();
    public final AlbumCoverBinder linearAlbumBinder = new AlbumCoverBinder();
    public final HomeItemImageLoader albumPairBinder = new HomeItemImageLoader();
    public final SimpleImageBinder entranceBinder = new SimpleImageBinder();
    /**
     * Shared by all news rows; convert overwrites its news entity and text view on each type 6
     * bind.
     */
    public final NewsHolder newsBinder = new NewsHolder();
    /**
     * Shared by all listen rows; each type 9 bind replaces its entity before the background and
     * marquee are set up.
     */
    public final SectionHolder listenBinder = new SectionHolder();
    public final SmallDividerBinder candiedGourdBinder = new SmallDividerBinder();

    /**
     * These keys must match the itemType values that convert switches on. Type 3 has no layout
     * here and no case below.
     */
    public HomeAdapter(List<BaseMultiItem> data) {
        super(data);
        addItemType(1, R.layout.home_banner_list_item);
        addItemType(2, R.layout.home_card_title_list_item);
        addItemType(4, R.layout.home_linear_album_list_item);
        addItemType(5, R.layout.home_grid_album_list_item);
        addItemType(8, R.layout.home_list_2column_entrance);
        addItemType(6, R.layout.home_news_layout);
        addItemType(7, R.layout.home_gandied_gourd);
        addItemType(9, R.layout.home_listen_layout);
    }

    @Override
    public View getItemView(int layoutResId, ViewGroup parent) {
        // Only the banner layout tries the pre-inflated view stored under key 1. If none is ready
        // (null), it falls back to normal inflation like every other layout.
        if (layoutResId == R.layout.home_banner_list_item) {
            View view = AsyncInflater.getInstance().getInflatedView(1);
            if (view != null)
                return view;
            else
                return super.getItemView(layoutResId, parent);
        }
        return super.getItemView(layoutResId, parent);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageBinder linearBinder = linearAlbumBinder;
        linearBinder.releaseImage((ImageView) holder.getView(R.id.item_linear_album_img));
        ImageBinder pairBinder = albumPairBinder;
        pairBinder.releaseImage((ImageView) holder.getView(R.id.item_left_album_img));
        pairBinder.releaseImage((ImageView) holder.getView(R.id.item_right_album_img));
        ImageBinder twoColumnBinder = entranceBinder;
        twoColumnBinder.releaseImage((ImageView) holder.getView(R.id.img_entrance_left));
        twoColumnBinder.releaseImage((ImageView) holder.getView(R.id.img_entrance_right));
    }

    @Override
    public void convert(BaseViewHolder holder, BaseMultiItem item) {
        // A null entry binds nothing and leaves the row's previous contents in place.
        if (item == null) {
            return;
        }
        final int itemType = item.itemType;
        switch (itemType) {
            case 1: {
                holder.addOnClickListener(R.id.item_daily_image);
                holder.addOnClickListener(R.id.item_library);
                holder.addOnClickListener(R.id.skin_ip_view);
                BannerBorderBinder borderBinder = bannerBinder;
                Context context = mContext;
                CategoryEntity entity = (CategoryEntity) item;
                // The shared binder keeps this holder. The banner adapter, page listener, click
                // handler and VIP listeners below all receive borderBinder, not the holder itself.
                borderBinder.holder = holder;
                holder.setVisible(R.id.item_homelist_voice_search, ConfigureUtils.getConfig().search_access)
                        .addOnClickListener(R.id.item_homelist_voice_search);
                borderBinder.applyCornerRadii();
                // With no banner items, the banner and the VIP hint are skipped entirely, but the
                // recent-play title at the end of this case still binds.
                if (AppUtils.isNullOrEmpty(entity.items)) {
                    Logger2.info("BindingModel", "banner list is empty");
                } else {
                    BGABanner banner = (BGABanner) holder.getView(R.id.home_banner);
                    // The adapter, page listener and delegate are installed only the first time
                    // this banner view is bound. Later binds of the same view keep them and only
                    // refresh the autoplay flag and data. The page listener therefore keeps the
                    // entity from the first bind.
                    if (banner.getAdapter() == null) {
                        banner.setAdapter(new BannerAdapterBinder(borderBinder, context));
                        banner.setOnPageChangeListener(new BannerPageListener(borderBinder, entity));
                        banner.setDelegate(new BannerClickHandler(borderBinder, context));
                    }
                    // Autoplay turns on only for two or more pages, so a single banner stays
                    // still.
                    banner.setAutoPlayAble(entity.items.size() > 1);
                    // fill the banner pages, adding spare views when auto play has fewer than three pages
                    List<CategoryEntity.CategoryItem> models = entity.items;
                    int itemLayout = R.layout.bga_banner_item_image;
                    ArrayList<String> tips;
                    // The empty check above has already passed, so models is non-null here and
                    // tips is passed as null.
                    if (models == null) {
                        models = new ArrayList<>();
                        tips = new ArrayList<>();
                    } else {
                        tips = null;
                    }
                    banner.setData(itemLayout, models, tips);
                    TextView vipHintView = (TextView) holder.getView(R.id.home_open_vip_hint);
                    // The hint is hidden first, so it stays hidden whenever no branch below finds
                    // a config.
                    vipHintView.setVisibility(View.GONE);
                    // A logged-out user gets config key 3 and event 58415. A logged-in non-VIP
                    // gets key 1 with event 58414 if isBuyStatus is false, or key 2 with event
                    // 58413 if it is true. A VIP user gets no hint.
                    if (!UserSession.getInstance().isLogin()) {
                        Configure.DataDTO.DataHomeVipDTO dto = (Configure.DataDTO.DataHomeVipDTO) ConfigureUtils
                                .getHomeVipConfigs().get(3);
                        if (dto != null) {
                            AppUtils.sendRequestType64(58415);
                            vipHintView.setVisibility(View.VISIBLE);
                            vipHintView.setTextColor(Color.WHITE);
                            vipHintView.setText(dto.hint_txt);
                            vipHintView.setBackgroundResource(R.drawable.shape_home_login);
                            vipHintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_home_go, 0);
                            vipHintView.setOnClickListener(new HomeVipLoginClickListener(borderBinder, dto, context));
                        }
                    } else {
                        VipInfo vipInfo = UserSession.getInstance().vipInfo;
                        // A null vipInfo clears the hint's click listener. For a VIP user neither
                        // branch runs, so the hint stays hidden and any listener set by an earlier
                        // bind is kept.
                        if (vipInfo == null) {
                            Logger2.error("BindingModel", "vipInfo is null");
                            vipHintView.setOnClickListener(null);
                        } else if (!vipInfo.isVip()) {
                            Configure.DataDTO.DataHomeVipDTO dto = (Configure.DataDTO.DataHomeVipDTO) ConfigureUtils
                                    .getHomeVipConfigs().get(!vipInfo.isBuyStatus() ? 1 : 2);
                            if (dto != null) {
                                AppUtils.sendRequestType64(vipInfo.isBuyStatus() ? 58413 : 58414);
                                vipHintView.setVisibility(View.VISIBLE);
                                vipHintView.setTextColor(Color.parseColor("#84462F"));
                                vipHintView.setText(dto.hint_txt);
                                vipHintView.setBackgroundResource(R.drawable.shape_home_vip_open);
                                vipHintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_home_go_vip, 0);
                                vipHintView.setOnClickListener(new HomeVipStatusClickListener(borderBinder, dto, context));
                            }
                        }
                    }
                }
                //播放队列历史播放
                holder.addOnClickListener(R.id.album_status_core);
                // Rebinding the title view here keeps the shared helper pointed at this row before
                // it loads the recent-audio text.
                playTitleHelper.titleView = (TextView) holder.getView(R.id.tv_play_title);
                playTitleHelper.bindRecentAudio(mContext);
                break;
            }
            case 2: {
                TitleEntity entity = (TitleEntity) item;
                // The section name always shows; the "more" area shows only when entity.cover, the more title, is set.
                holder.setText(R.id.item_title, entity.name).setGone(R.id.item_more, !TextUtils.isEmpty(entity.cover))
                        .setGone(R.id.iv_more, false);
                // When cover is set, author decides the arrow and clickability. For example, cover
                // "More" with an empty author shows the text, hides the icon and makes the text
                // not clickable.
                if (!TextUtils.isEmpty(entity.cover)) {
                    holder.setText(R.id.item_more, entity.cover);
                    holder.addOnClickListener(R.id.item_more);
                    TextView moreView = (TextView) holder.getView(R.id.item_more);
                    View moreIcon = holder.getView(R.id.iv_more);
                    // Taps on the icon go through TextClickForwarder with the "more" text view, so
                    // the icon and text share one target.
                    moreIcon.setOnClickListener(new TextClickForwarder(sectionTitleBinder, moreView));
                    if (!TextUtils.isEmpty(entity.author)) {
                        moreIcon.setVisibility(View.VISIBLE);
                        moreView.setClickable(true);
                    } else {
                        moreIcon.setVisibility(View.GONE);
                        moreView.setClickable(false);
                    }
                }
                break;
            }
            case 4: {
                Context context = mContext;
                SingleItemEntity entity = (SingleItemEntity) item;
                CourseEntity homeItem = entity.course;
                // Without a course the row gets no trace, no image and no click target.
                if (homeItem != null) {
                    // This event is sent on every bind of the row, with the name and type label
                    // joined by "-".
                    PageEvent.Builder trace = AppUtils.newTraceBuilder(60722);
                    trace.putExtra("HomeList_click", entity.course.name + "-" + entity.course.getTypeLabel());
                    trace.putExtra("resourceid", String.valueOf(entity.course.teacher));
                    trace.putExtra("thematicType", entity.course.description);
                    trace.build().send();
                    // playCount 1 chooses a cover style from progress: 2 gives loadThumbnailImage,
                    // 1 or 3 gives loadCornerThumbnail, and any other value gives loadAlbumCover.
                    // In the 1, 2 and 3 branches, isLocked true uses loadFreeAlbumCover instead.
                    // For example, playCount 1, progress 3 and isLocked false load a corner
                    // thumbnail at 0.5 scale.
                    if (homeItem.playCount == 1) {
                        int imageStyle = homeItem.progress;
                        String coverUrl = homeItem.coverUrl;
                        boolean useCustomCover = homeItem.isLocked;
                        if (imageStyle == 2) {
                            if (useCustomCover) {
                                linearAlbumBinder.loadFreeAlbumCover(context, coverUrl, holder);
                            } else {
                                ImageView coverView = (ImageView) holder.getView(R.id.item_linear_album_img);
                                ImageLoader.getInstance().loadThumbnailImage(context, coverUrl,
                                        coverView, ImageDimens.coverRadius, 0.5F, R.drawable.home_img_load_big, false);
                            }
                        } else if (imageStyle == 1 || imageStyle == 3) {
                            if (useCustomCover) {
                                linearAlbumBinder.loadFreeAlbumCover(context, coverUrl, holder);
                            } else {
                                ImageView coverView = (ImageView) holder.getView(R.id.item_linear_album_img);
                                ImageLoader.getInstance().loadCornerThumbnail(context, coverUrl,
                                        coverView, ImageDimens.coverRadius, true, false, 0.5F,
                                        R.drawable.home_img_load_big);
                            }
                        } else {
                            linearAlbumBinder.loadAlbumCover(context, holder, coverUrl);
                        }
                    } else {
                        linearAlbumBinder.loadAlbumCover(context, holder, homeItem.coverUrl);
                    }
                    holder.addOnClickListener(R.id.item_linear_album_img);
                }
                break;
            }
            case 5: {
                Context context = mContext;
                BannerListEntity entity = (BannerListEntity) item;
                List<CourseEntity> items = entity.banners;
                // Needs at least two banners. Only the first two fill the left and right cells,
                // and a null one leaves its cell as it was.
                if (!AppUtils.isNullOrEmpty(items) && items.size() >= 2) {
                    CourseEntity left = items.get(0);
                    CourseEntity right = items.get(1);
                    if (left != null) {
                        // Each side's image is released before the new cover loads, so a reused
                        // row drops the image it showed before.
                        albumPairBinder.releaseImage((ImageView) holder.getView(R.id.item_left_album_img));
                        holder.setGone(R.id.item_left_album_name, !TextUtils.isEmpty(left.name));
                        holder.setText(R.id.item_left_album_name, left.name);
                        albumPairBinder.loadCourseImage(context, (ImageView) holder.getView(R.id.item_left_album_img), left);
                        holder.addOnClickListener(R.id.item_left_album_img);
                    }
                    if (right != null) {
                        albumPairBinder.releaseImage((ImageView) holder.getView(R.id.item_right_album_img));
                        holder.setGone(R.id.item_right_album_name, !TextUtils.isEmpty(right.name));
                        holder.setText(R.id.item_right_album_name, right.name);
                        albumPairBinder.loadCourseImage(context, (ImageView) holder.getView(R.id.item_right_album_img), right);
                        holder.addOnClickListener(R.id.item_right_album_img);
                    }
                    // Sends event 55429 once for each VIP side, so a bind can send zero, one or
                    // two of them.
                    if (left != null && left.isVip) {
                        PageEvent.Builder trace = AppUtils.newTraceBuilder(55429);
                        trace.putExtra("albumName", left.name);
                        trace.putExtra("albumId", left.teacher);
                        trace.build().send();
                    }
                    if (right != null && right.isVip) {
                        PageEvent.Builder trace = AppUtils.newTraceBuilder(55429);
                        trace.putExtra("albumName", right.name);
                        trace.putExtra("albumId", right.teacher);
                        trace.build().send();
                    }
                }
                break;
            }
            case 6: {
                NewsHolder newsHolder = newsBinder;
                NewsEntity entity = (NewsEntity) item;
                // The entity and the root click are set even when the news list is empty. Then the
                // text view and its scrolling are left untouched.
                newsHolder.news = entity;
                holder.addOnClickListener(R.id.news_root);
                if (!AppUtils.isNullOrEmpty(entity.newsList)) {
                    newsHolder.textView = (AutoVerticalTextview) holder.getView(R.id.item_news_content);
                    newsHolder.textView.setTextList(entity.newsList);
                    newsHolder.textView.setItemSelectListener(new AutoTextItemListener(newsHolder));
                    // restart the auto scroll
                    AutoVerticalTextview textView = newsHolder.textView;
                    // Clearing every queued message before sending message 0 keeps only one scroll
                    // cycle pending. Without it, each rebind would queue another message.
                    textView.handler.removeCallbacksAndMessages(null);
                    textView.handler.sendEmptyMessage(0);
                }
                break;
            }
            case 7: {
                DividerBinder gourdBinder = candiedGourdBinder;
                Context context = mContext;
                CardListEntity entity = (CardListEntity) item;
                // Needs at least three items. The first three fill the left, middle and right
                // images and names, and later items are only scanned for the trace.
                if (!AppUtils.isNullOrEmpty(entity.courses) && entity.courses.size() >= 3) {
                    // Each course whose teacher contains the IPWallActivity class name sends its
                    // own event, so several matches mean several events per bind.
                    for (CourseEntity homeItem : entity.courses) {
                        if (!TextUtils.isEmpty(homeItem.teacher)
                                && homeItem.teacher.contains(IPWallActivity.class.getSimpleName())) {
                            PageEvent.Builder trace = AppUtils.newTraceBuilder(60722);
                            trace.putExtra("HomeList_click", "IP\u5899");
                            trace.putExtra("resourceid", homeItem.teacher);
                            trace.build().send();
                        }
                    }
                    ImageLoader.getInstance().loadCornerImage(context,
                            entity.courses.get(0).coverUrl, (ImageView) holder.getView(R.id.candied_gourd_left),
                            gourdBinder.getDividerHeight());
                    ImageLoader.getInstance().loadCornerImage(context,
                            entity.courses.get(1).coverUrl, (ImageView) holder.getView(R.id.candied_gourd_middle),
                            gourdBinder.getDividerHeight());
                    ImageLoader.getInstance().loadCornerImage(context,
                            entity.courses.get(2).coverUrl, (ImageView) holder.getView(R.id.candied_gourd_right),
                            gourdBinder.getDividerHeight());
                    holder.setText(R.id.candied_gourd_left_name, entity.courses.get(0).name)
                            .setText(R.id.candied_gourd_middle_name, entity.courses.get(1).name)
                            .setText(R.id.candied_gourd_right_name, entity.courses.get(2).name);
                    holder.addOnClickListener(R.id.candied_gourd_left);
                    holder.addOnClickListener(R.id.candied_gourd_middle);
                    holder.addOnClickListener(R.id.candied_gourd_right);
                }
                break;
            }
            case 8: {
                Context context = mContext;
                // Needs at least two courses, and only the first two are shown. Events 61054 and
                // 61053 are sent on every bind that passes this check.
                GridListEntity entity = (GridListEntity) item;
                if (!AppUtils.isNullOrEmpty(entity.courses) && entity.courses.size() >= 2) {
                    ImageLoader.getInstance().loadImage(context, entity.courses.get(0).coverUrl,
                            R.drawable.loading_home_list_2, (ImageView) holder.getView(R.id.img_entrance_left));
                    ImageLoader.getInstance().loadImage(context, entity.courses.get(1).coverUrl,
                            R.drawable.loading_home_list_2, (ImageView) holder.getView(R.id.img_entrance_right));
                    holder.addOnClickListener(R.id.img_entrance_left);
                    holder.addOnClickListener(R.id.img_entrance_right);
                    AppUtils.sendRequestType64(61054);
                    AppUtils.sendRequestType64(61053);
                }
                break;
            }
            case 9: {
                SectionHolder sectionHolder = listenBinder;
                Context context = mContext;
                TagListEntity entity = (TagListEntity) item;
                // This event is sent before anything else on each bind. entity.course is read
                // below without a null check.
                AppUtils.sendRequestType64(63658);
                sectionHolder.entity = entity;
                holder.addOnClickListener(R.id.listen_root);
                View listenRoot = holder.getView(R.id.listen_root);
                // The cover is loaded as a bitmap into BackgroundTarget, which gets the shared
                // holder and the root view rather than an ImageView.
                ImageLoader.getInstance().loadBitmap(context, entity.course.coverUrl,
                        R.drawable.home_img_load_big, new BackgroundTarget(sectionHolder, listenRoot));
                // The marquee factory is set only when tags exist. Otherwise the view keeps
                // whatever factory an earlier bind gave it.
                if (!AppUtils.isNullOrEmpty(entity.tags)) {
                    ((MarqueeAnimalView) holder.getView(R.id.listen_item_content))
                            .setFactory(new RenderConfig(sectionHolder, context));
                }
                break;
            }
            // Type values without a case, 3 among them, bind nothing.
            default:
                break;
        }
    }
}
