/*
 * Checks the nickname page end to end. It signs in, opens the page and confirms the field starts
 * with the stored nick cut to at most six characters. It then types a new name, taps the title to
 * confirm, and waits until the server record and the session both carry it. The server's nick is
 * put back in finally, because the server outlives each test.
 */
package com.miroria.wearkid.ui.info.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.ShownRows;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.UserRoutes;

/** A typed nickname, confirmed, is sent with editBabyProfile and changes the name on the server and in the session. */
@RunWith(RobolectricTestRunner.class)
public class UserUpdateNameActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void typedNameReachesServerAndSession() throws Exception {
        QrSignIn.signIn();
        UserRoutes.Kid kid = UserRoutes.kid(UserRoutes.me());
        String old = kid.nick;
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserUpdateNameActivity page = Robolectric.buildActivity(UserUpdateNameActivity.class,
                    new Intent(app, UserUpdateNameActivity.class)).setup().get();
            // The field shows only the first six characters, so a nick of Alexander starts as
            // Alexan. Math.min keeps a shorter nick such as Bob whole and avoids an out-of-range
            // substring.
            assertEquals(old.substring(0, Math.min(6, old.length())), page.binding.inputField.getText().toString());
            page.binding.inputField.setText("Bobo");
            // The title view serves as the confirm button on this page.
            ShownRows.tap(page.binding.titleView);
            // Returns null rather than false while the name has not arrived, so await keeps
            // polling until both the server and the session show it.
            QrSignIn.await(() -> "Bobo".equals(kid.nick) // and the answer reached the session
                    && "Bobo".equals(UserSession.getInstance().getUserInfo().userName) ? true : null);
            assertEquals("Bobo", kid.nick);
            assertEquals("Bobo", UserSession.getInstance().getUserInfo().userName);
        } finally {
            // Restores the server's nick even if an assertion failed.
            kid.nick = old;
        }
    }
}
