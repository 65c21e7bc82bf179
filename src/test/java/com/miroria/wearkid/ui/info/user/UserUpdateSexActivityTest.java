/*
 * Covers the gender page in two cases. A signed-in child taps the opposite avatar and the confirm
 * button, and the test waits until server and session both hold the other gender. With genders 1
 * and 2, 3 - old swaps them. A signed-out guest whose session gender is reset to 0 must see a
 * prompt before picking. After picking, the page finishes and the server record keeps its gender.
 */
package com.miroria.wearkid.ui.info.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.db.entity.UserInfo;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.UserRoutes;

/**
 * Picking the other gender and confirming changes it on the server and in the session; a guest must
 * pick one first, and then the page closes without a call to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUpdateSexActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void otherGenderReachesServerAndSession() throws Exception {
        QrSignIn.signIn();
        UserRoutes.Kid kid = UserRoutes.kid(UserRoutes.me());
        int old = kid.gender;
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserUpdateSexActivity page = Robolectric.buildActivity(UserUpdateSexActivity.class,
                    new Intent(app, UserUpdateSexActivity.class)).setup().get();
            // A child with gender 1 gets the girl avatar tapped, so 3 - 1 = 2 is expected below.
            // Any other value taps the boy avatar; for 2 that gives 3 - 2 = 1.
            ShownRows.tap(old == 1 ? page.binding.girlAvatar : page.binding.boyAvatar);
            ShownRows.tap(page.binding.completeButton);
            // null instead of false keeps await polling until server and session agree on the
            // swapped value.
            QrSignIn.await(() -> kid.gender == 3 - old // and the answer reached the session
                    && UserSession.getInstance().getUserInfo().newGender == 3 - old ? true : null);
            assertEquals(3 - old, kid.gender);
            assertEquals(3 - old, UserSession.getInstance().getUserInfo().newGender);
        } finally {
            // Puts the server's gender back so later tests start from the stored value.
            kid.gender = old;
        }
    }

    @Test
    public void guestMustPickAndNothingIsSent() throws Exception {
        // Signing out first turns the session into a guest one, so the page should not reach the
        // server.
        QrSignIn.signOut();
        UserRoutes.Kid kid = UserRoutes.kid(UserRoutes.me());
        int onServer = kid.gender;
        UserInfo guest = UserSession.getInstance().getUserInfo();
        // Zero means no gender chosen, which makes the first confirm show the prompt instead of
        // saving.
        guest.newGender = 0;
        Application app = RuntimeEnvironment.getApplication();
        UserUpdateSexActivity page = Robolectric.buildActivity(UserUpdateSexActivity.class,
                new Intent(app, UserUpdateSexActivity.class)).setup().get();
        // With nothing picked, this confirm only shows the prompt toast and leaves the page open.
        page.binding.completeButton.performClick();
        assertEquals("\u8bf7\u9009\u62e9\u4f60\u7684\u6027\u522b", ShadowToast.getTextOfLatestToast());
        page.binding.girlAvatar.performClick();
        // Real time passes here, not only looper time, before the second confirm.
        Thread.sleep(1100);
        page.binding.completeButton.performClick();
        // Advancing the main looper by two seconds runs the posted work that closes the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.isFinishing());
        // The server's gender is unchanged, so the guest's pick stayed local.
        assertEquals(onServer, kid.gender);
    }
}
