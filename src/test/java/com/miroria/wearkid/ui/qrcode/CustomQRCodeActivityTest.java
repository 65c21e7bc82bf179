/*
 * Checks the customer-service page from end to end: the tip text, the drawn image, and the content
 * encoded in the image the server serves. The image is downloaded again from the view model's URL
 * and decoded, so the test checks what the code says, not just that a bitmap was drawn.
 */
package com.miroria.wearkid.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import app.login.QrSignIn;
import app.ui.ShownRows;
import java.net.URL;
import java.util.Base64;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The customer-service page shows the server's code (of its service link) and tip text above the device id. */
@RunWith(RobolectricTestRunner.class)
public class CustomQRCodeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsTheServersServiceCodeAndText() throws Exception {
        CustomQRCodeActivity activity = Robolectric.buildActivity(CustomQRCodeActivity.class).setup().get();
        // Polls up to 200 times at 50 ms intervals, idling the main looper each time, until the
        // server's tip text arrives.
        for (int i = 0; i < 200 && !activity.binding.tipCustom.getText().toString().startsWith("Scan to talk"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected separator comes from System.lineSeparator, so the check follows the
        // platform the test runs on.
        assertTrue(activity.binding.tipCustom.getText().toString().startsWith("Scan to talk to us" + System.lineSeparator()));
        assertNotNull(QrSignIn.await(() -> activity.binding.customQrCode.getDrawable() instanceof BitmapDrawable ? true : null));
        byte[] code = new URL(activity.viewModel.qrCodeLiveData.getValue().data.getQrcodeUrl()).openStream().readAllBytes();
        // The downloaded bytes are Base64-encoded before they go to readCode, and the decoded
        // content must be the server's base URL followed by "help".
        assertEquals(server.ContentServer.baseUrl() + "help", QrSignIn.readCode(Base64.getEncoder().encodeToString(code)));
        QrSignIn.await(() -> true);
        assertTrue(ShownRows.inWindow(activity.binding.tipCustom)); // below the code, not pushed off the screen
    }
}
