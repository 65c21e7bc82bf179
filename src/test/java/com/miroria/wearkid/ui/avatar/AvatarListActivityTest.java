/*
 * Drives the avatar list end to end against the local content server. It signs in, waits for the
 * first tab's adapter to fill, and clicks the second row. It then builds the detail screen from
 * the intent the list started for a result, clicks its action, and hands that result back to the
 * list. Finally it polls the server's record for the signed-in kid until the head image changes.
 * Sign-in state outlives a test, so the after-hook signs out each time.
 */
package com.miroria.wearkid.ui.avatar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import app.ui.binding.ItemHeaderBaseBinding;
import f.j.a.binding.MenuListBinding;
import app.business.UserSession;
import app.login.QrSignIn;
import app.user.model.avatar.AvatarItem;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The avatar tab lists the server's head images; choosing "use" on a free one makes it the child's head image on the server. */
@RunWith(RobolectricTestRunner.class)
public class AvatarListActivityTest {

    @BeforeClass
    public static void startServer() {
        // The port comes from the content.server.port system property, falling back to 0 when it
        // is absent.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void usingAFreeAvatarSetsIt() throws Exception {
        QrSignIn.signIn();
        AvatarListActivity activity = Robolectric.buildActivity(AvatarListActivity.class).setup().get();
        AvatarListFragment tab = (AvatarListFragment) activity.pagerAdapter.fragments.get(0);
        // The list arrives asynchronously, so an empty adapter counts as not ready; the lambda
        // returns null to keep await polling.
        List<?> avatars = QrSignIn.await(() -> tab.avatarAdapter.getData().isEmpty() ? null : tab.avatarAdapter.getData());
        AvatarItem cat = (AvatarItem) avatars.get(1);
        assertEquals("Cat", cat.getTitle());

        // The view holder for a position exists only after the recycler lays out, so it is awaited
        // before clicking; position 1 is the Cat item checked above.
        QrSignIn.await(() -> ((MenuListBinding) tab.binding).listCommon.recycler.findViewHolderForAdapterPosition(1)).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        AvatarSelectActivity detail = Robolectric.buildActivity(AvatarSelectActivity.class, open.intent).setup().get();
        ((ItemHeaderBaseBinding) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)
                .getTag(androidx.databinding.library.R.id.dataBinding)).actionText.performClick();
        // The detail was built separately, so its result code and intent are handed to the list by
        // hand; this is what makes the list apply the choice on the server.
        shadowOf(activity).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        server.UserRoutes.Kid me = server.UserRoutes.kid(UserSession.getInstance().getUidAsLong());
        // The server record changes asynchronously; 101 is the head image it must hold once the
        // Cat avatar is applied.
        QrSignIn.await(() -> me.headImg == 101L ? true : null);
        assertEquals(101L, me.headImg);
    }
}
