/*
 * Drives the age page under Robolectric against the local content server. After signing in, it
 * reads the child's stored birth year and month and sets the two pickers one year and one month
 * later. It then taps the save control and waits until both the server record and the session hold
 * the new values. The finally block writes the old values back into the server record so later
 * tests see the same data, and the @After sign-out leaves no session behind.
 */
package com.miroria.wearkid.ui.info.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.binding.ActivityUserUpdateAgeBinding;
import com.miroria.wearkid.core.db.entity.UserInfo;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.UserRoutes;

/** A new birth year and month picked and saved reach the server and the session. */
@RunWith(RobolectricTestRunner.class)
public class UserUpdateAgeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void pickedBirthReachesServerAndSession() throws Exception {
        QrSignIn.signIn();
        UserRoutes.Kid kid = UserRoutes.kid(UserRoutes.me());
        int oldYear = kid.birthYear;
        int oldMonth = kid.birthMonth;
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserUpdateAgeActivity page = Robolectric.buildActivity(UserUpdateAgeActivity.class,
                    new Intent(app, UserUpdateAgeActivity.class)).setup().get();
            ActivityUserUpdateAgeBinding binding = (ActivityUserUpdateAgeBinding) page.binding;
            // picker2 holds the year and picker the month. The month moves on by one and wraps, so
            // 5 becomes 6 and 12 becomes 1 (12 % 12 + 1).
            binding.picker2.setValueInternal(oldYear + 1, true);
            binding.picker.setValueInternal(oldMonth % 12 + 1, true);
            // The subtitle view acts as the save control on this page. The update finishes later,
            // hence the wait below.
            binding.subtitle.performClick();
            // The condition yields null instead of false while it is unmet, the same not-ready
            // signal the other waits use. Only the year is polled; the month is asserted once both
            // sides have caught up.
            QrSignIn.await(() -> kid.birthYear == oldYear + 1 // and the answer reached the session
                    && UserSession.getInstance().getUserInfo().birthYear == oldYear + 1 ? true : null);
            assertEquals(oldYear + 1, kid.birthYear);
            assertEquals(oldMonth % 12 + 1, kid.birthMonth);
            UserInfo session = UserSession.getInstance().getUserInfo();
            assertEquals(oldYear + 1, session.birthYear);
            assertEquals(oldMonth % 12 + 1, session.birthMonth);
        } finally {
            // kid is the server's own record, so resetting its fields undoes the change even when
            // an assertion above failed.
            kid.birthYear = oldYear;
            kid.birthMonth = oldMonth;
        }
    }
}
