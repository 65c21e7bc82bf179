/*
 * Opens the wish rules page with rule set to library_wish, the same extra the wish page passes. It
 * waits until the rule text arrives from the content server, then checks the text and that the
 * view lies within the window. No sign-in is needed.
 */
package com.miroria.wearkid.ui.library.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.login.QrSignIn;
import app.ui.ShownRows;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wish rules page, opened as the wish page opens it, shows the server's wish rule. */
@RunWith(RobolectricTestRunner.class)
public class WishListRuleActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsTheWishRule() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListRuleActivity.class).putExtra("rule", "library_wish");
        WishListRuleActivity activity = Robolectric.buildActivity(WishListRuleActivity.class, intent).setup().get();
        // Empty text means the rule has not loaded yet. Returning null keeps await polling until
        // the lambda can return the loaded string.
        String text = QrSignIn.await(() -> activity.getRuleTextView().getText().length() == 0 ? null : activity.getRuleTextView().getText().toString());
        assertEquals("Wish for an album and sign in every day.", text);
        assertTrue(ShownRows.inWindow(activity.getRuleTextView()));
    }
}
