/*
 * Runs three error-path checks with Robolectric. Each one builds a single page with setup(), reads
 * the toast or the next started activity that the page left behind, then pauses the page. The
 * class starts a content server once, before any test. The tests share no other state and need no
 * order.
 */
package com.miroria.wearkid.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.ui.binding.PayQrcodeBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** QR pages without what they need: no code closes the page, no network opens the offline screen, no album shows the order error. */
@RunWith(RobolectricTestRunner.class)
public class QrCodePageErrorsTest {

    @BeforeClass
    public static void startServer() {
        // Integer.getInteger reads the content.server.port system property and falls back to 0
        // when the property is unset or not a number.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void emptyCodeClosesThePage() {
        // Only the code extra is empty. The title is present, so the page has just the missing
        // code to reject.
        Intent intent = new Intent().putExtra("qr_code", "").putExtra("qr_code_title", "Join us");
        ActivityController<QrCodeActivity> page = Robolectric.buildActivity(QrCodeActivity.class, intent).setup();
        QrCodeActivity activity = page.get();
        // setup() runs create through resume, so isFinishing is already true if the page rejected
        // the code while starting.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.tip_qrcode_error), ShadowToast.getTextOfLatestToast());
        page.pause();
    }

    @Test
    public void offlineSignInOpensTheOfflineScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadow ConnectivityManager reports no connection.
        // It is set before the sign-in page is built, so the page's start sees it.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = page.get();
        // The intent that the sign-in page started must name the offline screen's class as its
        // component.
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.pause();
    }

    @Test
    public void buyWithoutAlbumShowsTheOrderError() {
        ActivityController<BoughtAlbumActivity> page = Robolectric.buildActivity(BoughtAlbumActivity.class).setup();
        BoughtAlbumActivity activity = page.get();
        assertEquals(activity.getString(R.string.tip_order_album_info_error), ShadowToast.getTextOfLatestToast());
        // After the order error the retry view is shown and the loading layout is hidden, so the
        // page is not left spinning.
        assertEquals(View.VISIBLE, activity.getRetryView().getVisibility());
        assertEquals(View.INVISIBLE, ((PayQrcodeBinding) activity.binding).loadingLayout.getVisibility());
        page.pause();
    }
}
