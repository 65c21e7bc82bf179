/*
 * Checks the search-by-uid flow on the add-friend screen against the local content server. The
 * search helper builds the screen, types a uid, taps the title, waits for the view model's
 * userInfoResult, and returns the newest dialog. The first test taps that dialog's add button and
 * follows the request on the server. The other tests cover an existing friend, whose add button is
 * gone, and an unknown uid, which shows only the server's message. Every test signs in, and the
 * @After step signs out.
 */
package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.business.UserSession;
import app.friend.AddFriendViewModel;
import app.friend.SearchUidDialog;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.TitleInputBaseBinding;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Searching a uid shows that child in the result dialog; its add button sends the server a friend request. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void searchShowsTheChildAndAddSendsARequest() throws Exception {
        QrSignIn.signIn();
        SearchUidDialog dialog = search("10005");
        assertEquals("Tom", ((TextView) dialog.findViewById(R.id.tv_search_friend_nickname)).getText().toString());
        TextView level = dialog.findViewById(R.id.widget_user_level);
        // The expected level is computed with the server's own level function for kid 10005, so
        // the test follows whatever level rule the server uses.
        assertEquals("Lv." + server.UserRoutes.level(server.UserRoutes.kid(10005L)), level.getText().toString());
        assertEquals(View.VISIBLE, level.getVisibility());

        assertNotNull(((View) dialog.findViewById(R.id.tv_search_friend_nickname).getParent()).getBackground()); // on its panel, not over the search field
        // ShownRows.tap is used instead of performClick, so the add button goes through ShownRows'
        // own tap helper.
        ShownRows.tap(dialog.findViewById(R.id.btn_search_result_confirm));
        long me = UserSession.getInstance().getUidAsLong();
        // The server's applicant list for uid 10005 must come to contain the signed-in child's
        // uid, which shows the request reached it.
        assertTrue(QrSignIn.await(() -> server.FriendRoutes.applicants(10005L).contains(me) ? true : null));
    }

    /**
     * Returns the newest dialog after the search; for an unknown uid that is null, which the cast
     * allows.
     */
    static SearchUidDialog search(String uid) throws Exception {
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        TitleInputBaseBinding binding = (TitleInputBaseBinding) AddFriendActivity.getBinding(activity);
        // The input field must be tappable before text is typed into it.
        assertTrue(ShownRows.tappable(binding.inputEdit));
        binding.inputEdit.setText(uid);
        // Tapping the title text is what starts the search with the typed uid.
        ShownRows.tap(binding.titleText);
        // The method reference passes getValue as the condition, which stays null until the view
        // model's search result has been set.
        QrSignIn.await(((AddFriendViewModel) AddFriendActivity.getViewModel(activity)).userInfoResult::getValue);
        return (SearchUidDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFriendFoundHasNoAddButton() throws Exception {
        QrSignIn.signIn();
        SearchUidDialog dialog = search("10002");
        assertEquals("Lily", ((TextView) dialog.findViewById(R.id.tv_search_friend_nickname)).getText().toString());
        // Uid 10002 is already a friend, so the result dialog hides its add button entirely (GONE,
        // not INVISIBLE).
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_search_result_confirm).getVisibility());
    }

    @Test
    public void unknownUidShowsTheServerMessage() throws Exception {
        QrSignIn.signIn();
        search("99999");
        assertEquals("user not found", ShadowToast.getTextOfLatestToast());
        // No result dialog appears for an unknown uid.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
