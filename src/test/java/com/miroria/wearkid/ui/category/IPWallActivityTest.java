/*
 * Checks the IP wall from the home card's intent to a tap on a cover. The test takes the intent
 * the home list's IP wall card fires, checks the title it carries, and builds the wall from it. It
 * then polls until the server's IPs reach the adapter and reads the first data row's two names.
 * Finally it clicks the left cover and inspects the intent that click started.
 */
package com.miroria.wearkid.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home list's IP wall card opens the wall under the card's title; it shows the server's top IPs two per row; a tap on a cover opens that IP's albums. */
@RunWith(RobolectricTestRunner.class)
public class IPWallActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void wallShowsTopIpsAndOpensOne() throws Exception {
        Intent intent = HomeCards.tap(IPWallActivity.class.getName());
        // The home card passes its title in keyTitle, and the wall uses that extra as its heading.
        assertEquals("Storytellers", intent.getStringExtra("keyTitle"));
        IPWallActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(IPWallActivity.class, intent).setup()).get();
        // Same bounded wait as elsewhere: up to 200 rounds of 50 ms, idling the main looper each
        // time, ending once the adapter has data.
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five IPs are expected, laid out two per row.
        assertEquals(5, activity.bindings.adapter.getData().size());
        // The header count is used as the child index so that header views are skipped, making row
        // the first data row with two IPs side by side.
        android.view.View row = activity.bindings.recyclerView.getChildAt(activity.bindings.adapter.getHeaderLayoutCount());
        assertEquals("Aunt Mei", ((TextView) row.findViewById(R.id.tv_left_title)).getText().toString());
        assertEquals("Uncle Bo", ((TextView) row.findViewById(R.id.tv_right_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_refresh).getWidth() > 0); // the refresh button has a word to tap
        // The left cover belongs to Aunt Mei, so the started intent must name her IP.
        row.findViewById(R.id.iv_left_cover).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IPWallAlbumListActivity.class.getName(), next.getComponent().getClassName());
        // getLongExtra falls back to 0 here, so a missing id fails with 0 instead of throwing.
        assertEquals(500L, next.getLongExtra("keyIpId", 0));
    }
}
