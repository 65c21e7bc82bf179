/*
 * Handles a tap on the library avatar: when the click is allowed it sends event 50092, then opens
 * the login page for a signed-out user or the avatar list for a signed-in one.
 */
package app.library.album;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.avatar.AvatarListActivity;
import com.miroria.wearkid.ui.library.LibraryActivity;
import com.miroria.wearkid.ui.library.LibraryActivityBase;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.log.Logger2;
import app.text.AppUtils;
import app.business.UserSession;

public class AvatarClickListener implements View.OnClickListener {

    /**
     * Held as LibraryActivityBase but cast to LibraryActivity before each launch, so it must be a
     * LibraryActivity instance or onClick throws ClassCastException.
     */
    public final LibraryActivityBase activity;

    public AvatarClickListener(LibraryActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is sent only after this gate passes, so a refused click records nothing.
        if (!LibraryActivityBase.isClickAllowed(activity)) {
            return;
        }
        //event
        AppUtils.newRequestType4(50092).build().send();

        // not login, start login activity.
        if (!UserSession.getInstance().isLogin()) {
            Logger2.debug("LibraryActivity", "user no login no support change avatar");
            LoginActivity.startLoginPage((LibraryActivity) activity,
                    new OrderTrackPageLocation("library"));
        } else {
            // start avatar list activity.
            AvatarListActivity.start((LibraryActivity) activity);
        }
    }
}
