/*
 * Covers two wish-page paths against the content server. A guest tapping the wish-pool entry is
 * sent to LoginActivity. A signed-in child replacing an existing wish must confirm a dialog before
 * the pool screen finishes with result code 101. The second test passes has_wish true in the
 * starting intent, and that is what makes the tap ask first. A sign-out after each test keeps the
 * signed-in state out of the next one.
 */
package com.miroria.wearkid.ui.library.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.binding.WishBinding;
import app.ui.binding.WishListBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Wish pages for a guest, and replacing a wish, which asks first. */
@RunWith(RobolectricTestRunner.class)
public class WishGuestAndReplaceTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void guestPoolTapOpensLogin() {
        // No QrSignIn.signIn call comes before this in the test, so the activity opens as a guest.
        MyWishActivity activity = Robolectric.buildActivity(MyWishActivity.class).setup().get();
        ((WishBinding) activity.binding).clWishPool.performClick();
        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity reads it back so the target class can be checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void replacingAWishAsksFirst() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListPoolActivity.class).putExtra("has_wish", true);
        WishListPoolActivity activity = Robolectric.buildActivity(WishListPoolActivity.class, intent).setup().get();
        // Once data arrives, the first item row sits after any header views, so its adapter
        // position is getHeaderLayoutCount(). Tapping that row's iv_tag starts the replace flow.
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        ((WishListBaseBinding) activity.binding).wishRecyclerView.findViewHolderForAdapterPosition(activity.adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.iv_tag).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.has_wish_tip), ((TextView) ask.findViewById(R.id.tv_note_exchange_tip)).getText().toString());
        // The activity must still be open while the dialog waits, which shows that nothing was
        // replaced before confirmation.
        assertFalse(activity.isFinishing());
        ask.findViewById(R.id.btn_note_exchange_confirm).performClick();
        // Finishing happens asynchronously after the confirm, so the test polls isFinishing
        // instead of checking it once.
        QrSignIn.await(() -> activity.isFinishing() ? true : null);
        assertEquals(101, shadowOf(activity).getResultCode());
    }
}
