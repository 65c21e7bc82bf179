/*
 * Signs in, sets the nick on the signed-in child's record on the content server through
 * UserRoutes, and opens the profile page from the intent that UserInfoActivity.start records. Once
 * the view model's user info result is set, the page's name and gender and the session's stored
 * user name must all match the server's record. The finally block puts the old nick back, because
 * the record lives on in the running server after this test.
 */
package com.miroria.wearkid.ui.info.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.binding.UseInfoBinding;
import app.userinfo.update.UserInfoViewModel;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.UserRoutes;

/** A signed-in child's profile page takes the name the parent set on the server into the session and shows it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void showsTheNameTheParentSetOnTheServer() throws Exception {
        QrSignIn.signIn();
        UserRoutes.Kid kid = UserRoutes.kid(UserRoutes.me());
        String old = kid.nick;
        // The record is changed in place, so the server's next answer for this child carries the
        // new nick.
        kid.nick = "Doudou";
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserInfoActivity.start(app);
            UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // The lambda yields the result's value, which is null until the request has posted
            // one.
            QrSignIn.await(() -> ((UserInfoViewModel) page.viewModel).userInfoResult.getValue());
            UseInfoBinding binding = (UseInfoBinding) page.binding;
            assertEquals("Doudou", binding.nameText.getText().toString());
            // The expected text maps gender 1 to the boy string and any other value to the girl
            // string.
            assertEquals(app.getString(kid.gender == 1 ? R.string.boy : R.string.girl), binding.genderText.getText().toString());
            assertEquals("Doudou", UserSession.getInstance().getUserInfo().userName);
        } finally {
            kid.nick = old;
        }
    }
}
