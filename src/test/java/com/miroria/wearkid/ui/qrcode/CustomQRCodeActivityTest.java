package com.miroria.wearkid.ui.qrcode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The customer-service page shows the server's tip text above the device id. */
@RunWith(RobolectricTestRunner.class)
public class CustomQRCodeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsTheServersServiceText() throws InterruptedException {
        CustomQRCodeActivity activity = Robolectric.buildActivity(CustomQRCodeActivity.class).setup().get();
        for (int i = 0; i < 200 && !activity.binding.tipCustom.getText().toString().startsWith("Scan"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.binding.tipCustom.getText().toString().startsWith("Scan to talk to us" + System.lineSeparator()));
    }
}
