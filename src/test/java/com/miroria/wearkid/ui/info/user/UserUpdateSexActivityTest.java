package com.miroria.wearkid.ui.info.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import app.business.UserSession;
import app.login.QrSignIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.UserRoutes;

/** Picking the other gender and confirming changes it on the server and in the session. */
@RunWith(RobolectricTestRunner.class)
public class UserUpdateSexActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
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
            (old == 1 ? page.binding.girlAvatar : page.binding.boyAvatar).performClick();
            page.binding.completeButton.performClick();
            QrSignIn.await(() -> page.isFinishing() ? true : null);
            assertEquals(3 - old, kid.gender);
            assertEquals(3 - old, UserSession.getInstance().getUserInfo().newGender);
        } finally {
            kid.gender = old;
        }
    }
}
