/*
 * Signs a child in through QrSignIn, opens the achieved-wishes list under Robolectric and waits
 * for its adapter to fill from the content server, which is started once for the class. It then
 * checks the first album's name and that the first row is shown. Each test is followed by a
 * sign-out, so the signed-in state does not carry over to later tests.
 */
package com.miroria.wearkid.ui.library.wishlist;

import static org.junit.Assert.assertEquals;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.WishBookBaseBinding;
import app.wish.sign.PoolListItem;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Achieved wishes list the albums whose wish came true. */
@RunWith(RobolectricTestRunner.class)
public class WishBookListActivityTest {

    @BeforeClass
    public static void startServer() {
        // The port comes from the content.server.port system property, and 0 is used when that
        // property is unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void listsAchievedWishes() throws Exception {
        QrSignIn.signIn();
        WishBookListActivity activity = Robolectric.buildActivity(WishBookListActivity.class).setup().get();
        // await keeps calling the lambda until it returns something other than null, so null here
        // means the adapter has no data yet.
        QrSignIn.await(() -> activity.bookAdapter.getData().isEmpty() ? null : true);
        assertEquals("Little Fox Goes Home", ((PoolListItem) activity.bookAdapter.getItem(0)).getAlbum_name());
        ShownRows.firstRow(((WishBookBaseBinding) activity.binding).wishBookList);
    }
}
