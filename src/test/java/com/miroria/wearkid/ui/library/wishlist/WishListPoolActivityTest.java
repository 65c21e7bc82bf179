/*
 * Signs a child in and opens the wish page with a default_background so it can hand that on, then
 * opens the wish pool and waits for its albums. It checks that the header shows the first level
 * and the first album, then taps that album's tag to add it. It waits for the pool to finish with
 * code 101. Finally, a fresh MyWishViewModel loads the wish list to confirm that the server now
 * holds album 1011. The wish page is registered with closeLater, and closeAll in @After closes it.
 */
package com.miroria.wearkid.ui.library.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.library.wishlist.MyWishViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.WishListBaseBinding;
import app.wish.sign.PoolListItem;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pool lists the first level's albums; adding one makes it the child's wish on the server. */
@RunWith(RobolectricTestRunner.class)
public class WishListPoolActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void addsAWish() throws Exception {
        QrSignIn.signIn();
        // The wish page, opened from the library with its background, hands it on to the pool.
        QrSignIn.closeLater(Robolectric.buildActivity(MyWishActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWishActivity.class)
                .putExtra("default_background", System.getProperty("wearkid.base_url") + "img/libbg.png")).setup());
        // The pool is built while the wish page is still open, as it is when reached from that
        // page.
        WishListPoolActivity activity = Robolectric.buildActivity(WishListPoolActivity.class).setup().get();
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        assertEquals("Stories", activity.mHeaderBinding.levelView.getText().toString());
        PoolListItem item = (PoolListItem) activity.adapter.getItem(0);
        assertEquals("The Sleepy Owl", item.getAlbum_name());
        // firstRow checks that the first list row is shown. The tap on the following line targets
        // the row that comes after any header views.
        ShownRows.firstRow(((WishListBaseBinding) activity.binding).wishRecyclerView);
        ((WishListBaseBinding) activity.binding).wishRecyclerView.findViewHolderForAdapterPosition(activity.adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.iv_tag).performClick();
        // Adding the wish finishes the pool asynchronously, so the test polls.
        QrSignIn.await(() -> activity.isFinishing() ? true : null);
        assertEquals(101, shadowOf(activity).getResultCode());
        // A new view model reads the wish back from the server, without depending on the pool
        // screen's own state.
        MyWishViewModel wish = new MyWishViewModel(RuntimeEnvironment.getApplication());
        wish.loadWishList();
        // loadWishList fills wishListLiveData asynchronously, so await waits for a non-null value
        // before the album id is read.
        assertEquals(1011L, QrSignIn.await(() -> wish.wishListLiveData.getValue()).data.getAlbum_id());
    }
}
