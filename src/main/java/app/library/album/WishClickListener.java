/*
 * Opens the wish list from a library screen once a click is allowed, sending an event first; a
 * signed-out user gets the login page, tagged with the library page location, instead.
 */
package app.library.album;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.library.LibraryActivity;
import com.miroria.wearkid.ui.library.LibraryActivityBase;
import com.miroria.wearkid.ui.library.wishlist.MyWishActivity;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.text.AppUtils;
import app.business.UserSession;

public class WishClickListener implements View.OnClickListener {
    /**
     * Must be a LibraryActivity backed by a LibraryDetailViewModel, since onClick casts both
     * before launching.
     */
    public final LibraryActivityBase activity;

    public WishClickListener(LibraryActivityBase activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!LibraryActivityBase.isClickAllowed(activity)) {
            return;
        }
        AppUtils.sendClickEvent(56823);
        // not login, start login activity.
        if (!UserSession.getInstance().isLogin()) {
            LoginActivity.startLoginPage((LibraryActivity) activity,
                    new OrderTrackPageLocation("library"));
        } else {
            MyWishActivity.start((LibraryActivity) activity, ((LibraryDetailViewModel) activity.viewModel).getBackground());
        }
    }
}
