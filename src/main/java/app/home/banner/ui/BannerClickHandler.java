/*
 * Handles taps on banner pages. A null item is ignored. With no network it opens
 * NetDisconnectActivity, shows a toast and stops before any tracking. Otherwise it sends a click
 * event, then routes on the item's count, which BannerListMapper fills from the banner's link
 * type, using the other slots that mapper filled.
 */
package app.home.banner.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.analytics.PageEvent;
import app.text.AppUtils;
import app.business.UserSession;
import app.home.learning.model.CategoryEntity;
import app.player.session.PlayerRegistry;
import app.util2.ActivityRouter;
import app.util2.ToastUtils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.imagelist.ImageListActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

public class BannerClickHandler implements BGABanner.Delegate<ImageView, CategoryEntity.CategoryItem> {
    public final BannerBorderBinder owner;
    public final Context context;

    public BannerClickHandler(BannerBorderBinder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onBannerItemClick(
            BGABanner banner, ImageView itemView, CategoryEntity.CategoryItem item, int position
    ) {
        ImageView imageView = itemView;
        CategoryEntity.CategoryItem model = item;
        if (model == null) {
            return;
        }
        if (!PlayerRegistry.isNetworkConnected(context)) {
            NetDisconnectActivity.start(context);
            ToastUtils.showShort(R.string.tip_check_network);
            return;
        }

        // 点击埋点
        PageEvent.Builder builder = AppUtils.newEventBuilder(18799);
        // The value is author-url, meaning the banner's name and id joined by a dash.
        builder.putExtra("Banner_type", model.author + "-" + model.url);
        builder.build().send();

        // 按链接类型跳转
        switch (model.count) {
            case 2:
                BannerAlbumTypeActivity.launch(context, model.source, "banner", model.summary);
                break;
            case 4:
                // Link type 4 passes the banner's name (author) and value (cover) to the subject
                // page.
                BannerSubjectActivity.startSubjectWithExtras(context, model.author, model.cover, "banner", false);
                break;
            case 7:
                QrCodeActivity.launch(context, model.cover, model.author, "banner");
                break;
            case 37:
                // When the user is not logged in, the login page opens instead. When logged in,
                // the link page opens only if context is an Activity; otherwise nothing happens.
                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.start(context);
                } else if (context instanceof Activity) {
                    AppUtils.openLinkPage((Activity) context, model.cover, model.author, "");
                }
                break;
            case 42:
                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.start(context);
                } else {
                    // cover, the banner's value, is the only argument given to ActivityRouter
                    // besides context.
                    ActivityRouter.launchActivity(context, model.cover);
                }
                break;
            case 43:
                ImageListActivity.launch(context, model.cover);
                break;
            default:
                break;
        }
    }
}
