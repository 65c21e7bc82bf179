package com.miroria.wearkid.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;

import app.login.QrSignIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** A link is shown as the server's code with the server's text. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void linkIsShownAsTheServersCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QrCodeActivity.launch(app, "https://parents.example/activity", "Join us", "home_banner");
        ActivityController<QrCodeActivity> page = Robolectric.buildActivity(QrCodeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        QrCodeActivity activity = page.get();
        assertNotNull(QrSignIn.await(() -> activity.binding.qrCodeImage.getDrawable() instanceof BitmapDrawable ? true : null));
        assertEquals("Scan with the parent app to sign in", activity.binding.tipText.getText().toString());
        page.pause();
    }
}
