/*
 * Checks the list of operation activities and the QR page that each row opens. ActivityList is
 * started through its static start, and the intent recorded on the application is set up. The test
 * waits for exactly three rows from the server. For each row it scrolls to it, waits out the tap
 * interval, and taps it. It then checks that the QR intent carries an http link and the row's
 * qrText as its title.
 */
package com.miroria.wearkid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.home.model.BannerItem;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The activities list shows the server's operation activities; each row opens its link's QR page under the activity's text. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

    @BeforeClass
    public static void startServer() {
        // The port comes from content.server.port, or 0 when that property is missing.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void eachActivityOpensTheQrOfItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // start is called with the application, so the intent is read from the application's
        // shadow rather than an activity's.
        ActivityList.start(app);
        ActivityList list = Robolectric.buildActivity(ActivityList.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        assertEquals(list.getString(com.miroria.wearkid.pro.R.string.home_operate_activity), list.bindings.textView.getText().toString()); // not cut to 6 letters
        // The lambda yields null until the adapter holds exactly three items, so extra items would
        // keep it waiting.
        QrSignIn.await(() -> list.bindings.adapter.getData().size() == 3 ? true : null);
        View second = QrSignIn.await(() -> list.bindings.recyclerView.findViewHolderForAdapterPosition(1)).itemView;
        assertTrue(ShownRows.inWindow(second.findViewById(R.id.activity_list_item_title))); // shown under the first
        for (int i = 0; i < 3; i++) {
            // A final copy of the loop index that the await lambda can capture.
            int at = i;
            // Scrolling first lets the holder at that position be created, because rows off screen
            // have none.
            list.bindings.recyclerView.scrollToPosition(at);
            View row = QrSignIn.await(() -> list.bindings.recyclerView.findViewHolderForAdapterPosition(at)).itemView;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the list ignores a tap within a second of the last
            row.performClick();
            // Each row's click starts its intent through the application, so the intent is read
            // from the application's shadow.
            Intent qr = shadowOf(app).getNextStartedActivity();
            assertEquals(QrCodeActivity.class.getName(), qr.getComponent().getClassName());
            assertTrue(qr.getStringExtra("qr_code").startsWith("http://"));
            // The QR page's title must equal the qrText of the BannerItem at the same position.
            assertEquals(((BannerItem) list.bindings.adapter.getData().get(at)).qrText, qr.getStringExtra("qr_code_title"));
        }
    }
}
