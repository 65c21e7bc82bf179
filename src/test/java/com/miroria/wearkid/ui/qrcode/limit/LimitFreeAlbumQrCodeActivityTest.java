/*
 * Walks a guest from the welfare page's footer into the unlock-code page. It waits for the code
 * bitmap, checks the visible group, the text and that both sit on screen, then finishes the page
 * and reads its result code. QrSignIn.closeLater registers the welfare page, and the @After
 * closeAll closes it between tests. The server is started once for the class.
 */
package com.miroria.wearkid.ui.qrcode.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.ResultCardBinding;
import app.util2.ActivityRouter;
import com.miroria.wearkid.ui.welfare.WelfareActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The welfare page's footer opens the server's unlock code with its text (the free albums still locked), and closing it answers 1059. */
@RunWith(RobolectricTestRunner.class)
public class LimitFreeAlbumQrCodeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void welfareFooterShowsTheUnlockCode() throws Exception {
        // Signs out first, so the page is seen as a guest would see it, whatever sign-in state
        // earlier tests left.
        QrSignIn.signOut();
        Application app = RuntimeEnvironment.getApplication();
        ActivityRouter.launchActivity(app, WelfareActivity.class.getName()); // as the home's link card opens it
        // The welfare page is built from the intent that the router just started on the
        // application, so it gets whatever extras the router put in.
        WelfareActivity welfare = QrSignIn.closeLater(Robolectric.buildActivity(WelfareActivity.class,
                shadowOf(app).getNextStartedActivity()).setup()).get();
        welfare.footerBinding.moreLayout.performClick();
        // The footer click starts the code page for a result. That intent is taken from the
        // welfare page, and the code page is built from it.
        LimitFreeAlbumQrCodeActivity activity = Robolectric.buildActivity(LimitFreeAlbumQrCodeActivity.class,
                shadowOf(welfare).getNextStartedActivityForResult().intent).setup().get();
        ResultCardBinding binding = (ResultCardBinding) activity.binding;
        // The ternary maps false to null, so await gets a non-null value only once the image holds
        // a BitmapDrawable.
        assertNotNull(QrSignIn.await(() -> binding.resultImage.getDrawable() instanceof BitmapDrawable ? true : null));
        assertEquals(View.VISIBLE, binding.resultGroup.getVisibility());
        // The text is compared exactly, the newline between its two lines included.
        assertEquals("Ask a parent to scan this code\nto unlock 2 free albums", binding.resultText.getText().toString());
        assertTrue(ShownRows.inWindow(binding.resultImage) && ShownRows.inWindow(binding.resultText)); // code and text both on screen
        activity.finish();
        assertEquals(1059, Shadows.shadowOf(activity).getResultCode());
    }
}
