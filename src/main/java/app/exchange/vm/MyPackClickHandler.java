/*
 * Handles a throttled tap on the bag entry of the note square. After sending an analytics request,
 * it opens MyPackActivity for a logged-in user; otherwise it records the personal center to bag
 * page path with PageTracker and sends the user to login.
 */
package app.exchange.vm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.noteSquare.NoteSquareActivity;
import com.miroria.wearkid.ui.noteSquare.pack.MyPackActivity;

import app.text.AppUtils;
import app.business.UserSession;
import page.track.PageTracker;
import app.util2.ThrottledClickListener;

public final class MyPackClickHandler extends ThrottledClickListener {
    public final NoteSquareActivity activity;

    public MyPackClickHandler(NoteSquareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        AppUtils.sendRequestType4(56799);
        if (UserSession.getInstance().isLogin()) {
            // The local Activity alias shadows the field, so the same object serves as both the
            // caller of startActivity and the Intent's source context.
            Activity activity = this.activity;
            activity.startActivity(new Intent(activity, MyPackActivity.class));
        } else {
            PageTracker.getInstance().joinPage("personal_center", "integral_my_bag");
            LoginActivity.start(activity);
        }
    }
}
