/*
 * Drives the other-child profile screen under Robolectric against a content server that is started
 * once for the class. Each test builds its launch intent through
 * OthersHomePageActivityBase.launch, takes that intent back from the application's shadow, and
 * builds the activity with it, so the screen gets the same extras a real launch would carry.
 * Sign-in state is shared by the whole process, so the @After hook signs out to keep the guest
 * test apart from the signed-in one.
 */
package com.miroria.wearkid.ui.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.business.UserSession;
import app.home.model.OthersUserData;
import app.login.QrSignIn;
import app.ui.binding.OthersProfileBaseBinding;
import app.util2.JsonUtils;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another child's page opened from a list: liking him is recorded on the server and the button turns to "liked". */
@RunWith(RobolectricTestRunner.class)
public class OthersHomePageActivityTest {

    @BeforeClass
    public static void startServer() {
        // Integer.getInteger reads the system property and falls back to 0 when it is unset or not
        // an integer. This runs in @BeforeClass, so one server serves both tests.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        // This runs after every test, including a failing one, so a session left by
        // likeIsSentToTheServer cannot turn the guest test's click into a real like.
        QrSignIn.signOut();
    }

    @Test
    public void likeIsSentToTheServer() throws Exception {
        QrSignIn.signIn();
        OthersUserData user = new OthersUserData();
        user.setUserId(10006L);
        user.setUsername("An An");
        // The intent this starts is read back from the application's shadow on the next line
        // instead of being built by hand.
        OthersHomePageActivityBase.launch(RuntimeEnvironment.getApplication(), JsonUtils.toJson(user), 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OthersHomePageActivity activity = Robolectric.buildActivity(OthersHomePageActivity.class, intent).setup().get();
        OthersProfileBaseBinding binding = (OthersProfileBaseBinding) activity.binding;
        assertEquals("An An", binding.usernameView.getText().toString());

        binding.likeButton.performClick();
        long me = UserSession.getInstance().getUidAsLong();
        // The test waits twice because the server request and the button's text change finish at
        // different times: first for the server to record a like from this uid to 10006, then for
        // the new label. The asserts after the waits repeat both checks so that a failure reports
        // the actual value.
        QrSignIn.await(() -> server.FriendRoutes.liked(me, 10006L) ? true : null);
        QrSignIn.await(() -> activity.getString(R.string.like_already).equals(binding.likeButton.getText().toString()) ? true : null);
        assertTrue(server.FriendRoutes.liked(me, 10006L));
        assertEquals(activity.getString(R.string.like_already), binding.likeButton.getText().toString());
    }

    @Test
    public void guestLikeOpensLogin() throws Exception {
        OthersUserData user = new OthersUserData();
        user.setUserId(10003L);
        OthersHomePageActivityBase.launch(RuntimeEnvironment.getApplication(), JsonUtils.toJson(user), 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OthersHomePageActivity activity = Robolectric.buildActivity(OthersHomePageActivity.class, intent).setup().get();
        ((OthersProfileBaseBinding) activity.binding).likeButton.performClick();
        // With no one signed in, the click starts LoginActivity, and the zero like count for 10003
        // shows that no like reached the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0L, server.FriendRoutes.likesOf(10003L));
        // The medal list fills in later, so the test waits for its first row before it reads the
        // medal name.
        assertEquals("Little Listener 1", ((TextView) QrSignIn.await(() -> ((OthersProfileBaseBinding) activity.binding).medalList.getChildAt(0))
                .findViewById(R.id.item_medal_name)).getText().toString());
        // Only the text's shape is checked, so any number of medals passes.
        assertTrue(((OthersProfileBaseBinding) activity.binding).medalCountView.getText().toString().matches("Has \\d+ medals"));
    }
}
