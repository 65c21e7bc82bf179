/*
 * Signs in, opens the wish page with an empty default background and waits for the view model's
 * first sign-in info. After the clock-in tap it waits for the refreshed value. It then pushes a
 * successful empty result by hand to reach the no-wish layout and its add button.
 */
package com.miroria.wearkid.ui.library.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.library.wishlist.MyWishViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.WishBinding;
import app.wish.sign.WishSignInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in child sees the current wish and signs in for today: one more day, sign-in closed; without a wish, the add button opens the pool. */
@RunWith(RobolectricTestRunner.class)
public class MyWishActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void signsInTheCurrentWish() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWishActivity.class).putExtra("default_background", "");
        MyWishActivity activity = Robolectric.buildActivity(MyWishActivity.class, intent).setup().get();
        MyWishViewModel vm = (MyWishViewModel) activity.viewModel;
        WishSignInfo before = QrSignIn.await(() -> vm.wishListLiveData.getValue()).data;
        // Status 0 is the value expected before today's sign-in. The pool and list areas must both
        // be on screen.
        assertEquals(0, before.getStatus());
        assertTrue(ShownRows.inWindow(((WishBinding) activity.binding).clWishPool));
        assertTrue(ShownRows.inWindow(((WishBinding) activity.binding).clWishList));
        // Clearing the LiveData first makes the next await wait for the answer to the tap rather
        // than return the old value.
        vm.wishListLiveData.setValue(null);
        ((WishBinding) activity.binding).tvClockIn.performClick();
        Resource<WishSignInfo> after = QrSignIn.await(() -> vm.wishListLiveData.getValue());
        assertEquals(before.getAlbum_id(), after.data.getAlbum_id());
        // Same album, with consecutive_days one higher (for example, 3 becomes 4), and the
        // clock-in button is disabled afterwards.
        assertEquals(before.getConsecutive_days() + 1, after.data.getConsecutive_days());
        assertFalse(((WishBinding) activity.binding).tvClockIn.isEnabled());
        vm.wishListLiveData.setValue(Resource.success(null)); // the server's answer once the wish came true
        assertTrue(ShownRows.inWindow(((WishBinding) activity.binding).ivAddWish));
        ((WishBinding) activity.binding).ivAddWish.performClick();
        // The add button must start WishListPoolActivity.
        assertEquals(WishListPoolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
